/*
 * Mirrors the comment tests for feedback, which shares the stub "comment" table but uses type "2".
 * add seeds rows through the same post the server handles for comments. MyFeedBackActivity must
 * list only type 2 entries, newest first, open MyFeedbackDetail with a row's id, delete rows, and
 * stop listening for refreshes once destroyed. FeedBackActivity must reject an empty message and
 * add a filled one, which the open list then shows. The thread screen must label the user's and
 * the system's messages and refuse an empty reply.
 */
package com.zenvoto.personal;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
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

public class FeedbackTest extends AppTestBase {

	/**
	 * Assigned before any add call, because add writes it into each row as userid.
	 */
	private String user;

	/**
	 * more is spliced in before the closing brace, so a caller adds fields by passing text that
	 * starts with a comma.
	 */
	private String add(String type, String remark, String more) {
		String json = "{\"type\":\"" + type + "\",\"userid\":\"" + user + "\",\"remark\":\"" + remark + "\"" + more + "}";
		return post("/btgong/appcom", new JSONObject().fluentPut("action", "comment").fluentPut("json", json).toJSONString())
				.getJSONObject("result").getString("id");
	}

	/**
	 * Reads a TextView's text from an adapter row.
	 */
	private static String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	/**
	 * The list fills asynchronously, so the count is polled until it equals n.
	 */
	private static void count(ListView list, int n) {
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == n);
	}

	@Test
	public void myFeedbackListsDeletesAndOpensTheThread() {
		user = loggedIn("13012345678", "张三").getId();
		add("1", "评论", "");
		add("2", "网速慢", "");
		String id = add("2", "反馈", "");
		ActivityController<MyFeedBackActivity> c = Robolectric.buildActivity(MyFeedBackActivity.class).setup();
		MyFeedBackActivity a = c.get();
		ListView list = a.findViewById(R.id.my_feedback_listview);
		// Of the three seeded rows only the two feedback rows are listed, and the last one added
		// comes first.
		count(list, 2);
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("反馈", text(row, R.id.my_feedback_remake));
		row.findViewById(R.id.my_feedback_remake_ll).performClick();
		Intent next = nextStarted(a);
		assertEquals(MyFeedbackDetail.class.getName(), next.getComponent().getClassName());
		assertEquals(id, next.getStringExtra("id"));
		// Both deletes are clicked on views built while the list still held two items.
		row.findViewById(R.id.my_feedback_delet).performClick();
		list.getAdapter().getView(1, null, list).findViewById(R.id.my_feedback_delet).performClick(); // before the answers
		waitFor(() -> list.getAdapter().getCount() == 0);
		settle();
		// The type 1 comment is the only row left.
		assertEquals(1, StubServer.table("comment").size());
		c.destroy(); // stops listening for refreshes
		assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().isEmpty());
	}

	@Test
	public void sendFeedbackChecksSendsAndRefreshesTheList() {
		user = loggedIn("13012345678", "张三").getId();
		MyFeedBackActivity list = start(MyFeedBackActivity.class);
		ListView lv = list.findViewById(R.id.my_feedback_listview);
		click(list, R.id.my_feedback_btn);
		Intent next = nextStarted(list);
		assertEquals(FeedBackActivity.class.getName(), next.getComponent().getClassName());
		FeedBackActivity a = start(FeedBackActivity.class, next);
		click(a, R.id.feedback_btn_submit);
		// An empty message is refused with the shared empty-feedback text.
		waitForToast(Message.feedBackEmptyStr);
		settle();
		((EditText) a.findViewById(R.id.feedback_edit)).setText("网速太慢");
		click(a, R.id.feedback_btn_submit);
		waitForToast("反馈成功");
		JSONObject row = StubServer.table("comment").getJSONObject(0);
		assertEquals("2", row.getString("type"));
		assertEquals(user, row.getString("userid"));
		// The list screen started first shows the new feedback as its only row.
		count(lv, 1);
		assertEquals("网速太慢", text(lv.getAdapter().getView(0, null, lv), R.id.my_feedback_remake));
	}

	@Test
	public void threadShowsSendersRepliesAndRefusesAnEmptyReply() {
		user = loggedIn("13012345678", "张三").getId();
		String id = add("2", "问题", "");
		// isfromsys "1" marks this reply as coming from the system, which the thread labels as the
		// system administrator.
		add("2", "已处理", ",\"parentid\":\"" + id + "\",\"isfromsys\":\"1\"");
		MyFeedbackDetail a = start(MyFeedbackDetail.class, withId(MyFeedbackDetail.class, id));
		ListView list = a.findViewById(R.id.my_feedback_detail_listview);
		count(list, 2);
		ListAdapter ad = list.getAdapter();
		// Position 0 is the user's own message and carries the logged-in name; position 1 is the
		// system reply.
		assertEquals("张三", text(ad.getView(0, null, list), R.id.feedback_detail_name));
		assertEquals("系统管理员", text(ad.getView(1, null, list), R.id.feedback_detail_name));
		assertEquals("已处理", text(ad.getView(1, null, list), R.id.feedback_detail_message));
		// Submitting with the edit empty gives the same empty-feedback toast as the send screen.
		click(a, R.id.feedback_detail_btn_submit);
		waitForToast(Message.feedBackEmptyStr);
		EditText edit = a.findViewById(R.id.feedback_detail_edit);
		edit.setText("谢谢");
		click(a, R.id.feedback_detail_btn_submit);
		count(list, 3);
		assertEquals("", edit.getText().toString());
		// The reply is stored as the third row with the thread's root id as parentid.
		JSONObject reply = StubServer.table("comment").getJSONObject(2);
		assertEquals("谢谢", reply.getString("remark"));
		assertEquals(id, reply.getString("parentid"));
	}
}
