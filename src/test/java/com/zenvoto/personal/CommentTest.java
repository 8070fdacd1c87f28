/*
 * Tests the comment screens against the stub "comment" table, which also holds feedback and tells
 * the two apart by type. add seeds rows by posting hand-built JSON for the current user.
 * MyCommentActivity must list only type "1" entries, newest first, open MyCommentDetailActivity
 * with a row's id, delete rows, and unregister its refresh receiver when destroyed. The other
 * tests cover SendCommentActivity's empty check with the list refreshing afterwards, and a reply
 * thread that clears its input after sending.
 */
package com.zenvoto.personal;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenvoto.AppTestBase;
import com.zenvoto.R;
import com.zenvoto.common.Message;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stub.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CommentTest extends AppTestBase {

	/**
	 * Set at the start of each test, before add embeds it as userid.
	 */
	private String user;

	/**
	 * The JSON is concatenated by hand and more goes right before the closing brace, so it must
	 * start with a comma, e.g. ,"parentid":"..." for a reply. Returns the id the server reports
	 * under result.
	 */
	private String add(String type, String remark, String more) {
		String json = "{\"type\":\"" + type + "\",\"userid\":\"" + user + "\",\"remark\":\"" + remark + "\"" + more + "}";
		return post("/btgong/appcom", new JSONObject().fluentPut("action", "comment").fluentPut("json", json).toJSONString())
				.getJSONObject("result").getString("id");
	}

	/**
	 * Waits for the adapter to exist and hold exactly n rows, since the list is filled after a
	 * request.
	 */
	private static void count(ListView list, int n) {
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == n);
	}

	@Test
	public void myCommentsListDeleteAndOpen() {
		user = loggedIn("13012345678", "张三").getId();
		add("1", "工资按时发", "");
		String id = add("1", "工地伙食不错", "");
		add("2", "反馈", "");
		ActivityController<MyCommentActivity> c = Robolectric.buildActivity(MyCommentActivity.class).setup();
		MyCommentActivity a = c.get();
		ListView list = a.findViewById(R.id.my_comment_listview);
		// Three comments exist but only the two of type 1 are listed, and position 0 is the one
		// added last.
		count(list, 2);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("工地伙食不错", ((TextView) row.findViewById(R.id.my_comment_remake)).getText().toString());
		row.findViewById(R.id.my_comment_remake_ll).performClick();
		Intent next = nextStarted(a);
		assertEquals(MyCommentDetailActivity.class.getName(), next.getComponent().getClassName());
		assertEquals(id, next.getStringExtra("id"));
		row.findViewById(R.id.my_comment_delet).performClick();
		list.getAdapter().getView(1, null, list).findViewById(R.id.my_comment_delet).performClick(); // before the answers
		waitFor(() -> list.getAdapter().getCount() == 0);
		settle();
		// Only the type 2 row survives the two deletes.
		assertEquals(1, StubServer.table("comment").size());
		c.destroy(); // stops listening for refreshes
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
	}

	@Test
	public void sendCommentChecksSendsAndRefreshesTheList() {
		user = loggedIn("13012345678", "张三").getId();
		MyCommentActivity mine = start(MyCommentActivity.class);
		ListView list = mine.findViewById(R.id.my_comment_listview);
		click(mine, R.id.my_comment_btn);
		Intent next = nextStarted(mine);
		assertEquals(SendCommentActivity.class.getName(), next.getComponent().getClassName());
		// Starts the send screen with the intent the list screen produced.
		SendCommentActivity a = start(SendCommentActivity.class, next);
		click(a, R.id.seedcomment_btn_submit);
		waitForToast(Message.commentEmptyStr);
		// Lets the rejected attempt finish before the text is entered and submitted again.
		settle();
		((EditText) a.findViewById(R.id.sendcomment_edit_remark)).setText("好");
		click(a, R.id.seedcomment_btn_submit);
		waitForToast("发表成功");
		assertEquals("1", StubServer.table("comment").getJSONObject(0).getString("type"));
		// The list screen started earlier picks up the new comment without being restarted.
		count(list, 1);
	}

	@Test
	public void threadListsAndReplies() {
		user = loggedIn("13012345678", "张三").getId();
		String id = add("1", "好", "");
		// A system reply: parentid ties it to the first comment, so the thread shows two entries.
		add("1", "谢谢", ",\"parentid\":\"" + id + "\",\"isfromsys\":\"1\"");
		MyCommentDetailActivity a = start(MyCommentDetailActivity.class, withId(MyCommentDetailActivity.class, id));
		ListView list = a.findViewById(R.id.my_comment_detail_listview);
		count(list, 2);
		EditText edit = a.findViewById(R.id.comment_detail_edit);
		edit.setText("不客气");
		click(a, R.id.comment_detail_btn_submit);
		count(list, 3);
		assertEquals("", edit.getText().toString());
		// The third row is the reply just sent, attached to the thread's root id.
		assertEquals(id, StubServer.table("comment").getJSONObject(2).getString("parentid"));
	}
}
