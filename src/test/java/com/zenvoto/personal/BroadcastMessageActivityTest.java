/*
 * Checks that BroadcastMessageActivity lists the stub server's broadcasts, shows each updatetime
 * as a yyyy-MM-dd date, shows or hides a row's detail section on each tap of its header, and opens
 * NetworkDiskActivity with the clicked broadcast's aid_id.
 */
package com.zenvoto.personal;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zenvoto.AppTestBase;
import com.zenvoto.R;
import com.zenvoto.main.NetworkDiskActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Date;

import stub.StubServer;

import static org.junit.Assert.assertEquals;

public class BroadcastMessageActivityTest extends AppTestBase {

	@Test
	public void listsBroadcastsWithDatesExpandsAndOpensTheDisk() {
		BroadcastMessageActivity a = start(BroadcastMessageActivity.class);
		ListView list = a.findViewById(R.id.shortnew_list);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(2, list.getAdapter().getCount());
		View row = list.getAdapter().getView(1, null, list);
		// The expected date is formatted from the same stub row that list position 1 shows.
		long time = StubServer.table("broadcast").getJSONObject(1).getLongValue("updatetime");
		assertEquals("工资发放通知", ((TextView) row.findViewById(R.id.item_broadcast_title)).getText().toString());
		assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(time)),
				((TextView) row.findViewById(R.id.item_broadcast_time)).getText().toString());
		View more = row.findViewById(R.id.send_broadcast_item);
		// The first tap shows the detail section and the second hides it again.
		row.findViewById(R.id.broadcast_relatve).performClick();
		assertEquals(View.VISIBLE, more.getVisibility());
		row.findViewById(R.id.broadcast_relatve).performClick();
		assertEquals(View.GONE, more.getVisibility());
		// Clicking position 1 must pass aid_id "2" in the started intent.
		list.performItemClick(row, 1, 1);
		Intent next = nextStarted(a);
		assertEquals(NetworkDiskActivity.class.getName(), next.getComponent().getClassName());
		assertEquals("2", next.getStringExtra("aid_id"));
	}
}
