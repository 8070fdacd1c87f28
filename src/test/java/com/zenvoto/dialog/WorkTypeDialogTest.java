/*
 * Drives the work-type dialog. It loads a dictionary from StubServer, lists the three-digit parent
 * codes in one spinner and the six-digit children of the chosen parent in another, and returns the
 * pick in a RESULT_OK intent with menuid and worktypename. The parent "000" hides the child
 * spinner and takes a typed name instead. A menuid extra preselects both spinners.
 */
package com.zenvoto.dialog;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.zenvoto.AppTestBase;
import com.zenvoto.R;
import com.zenvoto.entity.SpinnerInfo;

import org.junit.Test;

import stub.StubServer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class WorkTypeDialogTest extends AppTestBase {

	private static WorkTypeDialog open(String menuid, String name) {
		final WorkTypeDialog d = start(WorkTypeDialog.class, new Intent(context(), WorkTypeDialog.class)
				.putExtra("menuid", menuid).putExtra("worktypename", name));
		// The parent adapter is set once the dictionary answer arrives; settle then lets the
		// selection callback fill the child spinner.
		waitFor(() -> spinner(d, R.id.parent_sorttype).getAdapter() != null);
		settle();
		return d;
	}

	private static Spinner spinner(Activity a, int id) {
		return (Spinner) a.findViewById(id);
	}

	private static String selected(Activity a, int id) {
		return ((SpinnerInfo) spinner(a, id).getSelectedItem()).getMenuid();
	}

	/**
	 * Joins code and name for each item, for example "001建筑工 002电工", so whole lists compare as one
	 * string.
	 */
	private static String items(Spinner s) {
		StringBuilder b = new StringBuilder();
		for (int i = 0; i < s.getCount(); i++) {
			SpinnerInfo info = (SpinnerInfo) s.getItemAtPosition(i);
			b.append(info.getMenuid()).append(info.getName()).append(' ');
		}
		return b.toString().trim();
	}

	private static Intent ok(Activity a) {
		click(a, R.id.dialog_farm_truebtn);
		assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
		return shadowOf(a).getResultIntent();
	}

	@Test
	public void splitsDictionaryAndReturnsChoice() {
		WorkTypeDialog d = open("", "");
		Spinner parent = spinner(d, R.id.parent_sorttype), child = spinner(d, R.id.child_sorttype);
		// "000其他" sits last even though its code is the lowest.
		assertEquals("001建筑工 002电工 003装修工 000其他", items(parent));
		assertEquals("001001木工 001002钢筋工", items(child));
		// Picking parent 002 refills the child spinner with the codes that start with 002.
		parent.setSelection(1);
		settle();
		assertEquals("002001强电工 002002弱电工", items(child));
		child.setSelection(1);
		settle();
		Intent result = ok(d);
		assertEquals("002002", result.getStringExtra("menuid"));
		assertEquals("弱电工", result.getStringExtra("worktypename"));

		d = open("", "");
		spinner(d, R.id.parent_sorttype).setSelection(3);
		settle();
		assertEquals(View.GONE, d.findViewById(R.id.child_sorttype).getVisibility());
		assertEquals(View.VISIBLE, d.findViewById(R.id.other_sortname).getVisibility());
		((EditText) d.findViewById(R.id.other_sortname)).setText("焊工");
		result = ok(d);
		assertEquals("000", result.getStringExtra("menuid"));
		assertEquals("焊工", result.getStringExtra("worktypename"));
	}

	@Test
	public void dictionaryErrorShowsItsMessage() {
		// A reply whose errcode is "0001" shows "未知错误" and leaves the dialog open.
		StubServer.answer("dict/getworktype", "{\"errcode\":\"0001\"}");
		WorkTypeDialog d = start(WorkTypeDialog.class, new Intent(context(), WorkTypeDialog.class)
				.putExtra("menuid", "001002").putExtra("worktypename", ""));
		waitForToast("未知错误");
		assertFalse(d.isFinishing());
	}

	@Test
	public void preselectsTheGivenWorkType() {
		WorkTypeDialog d = open("003", "");
		assertEquals("003", selected(d, R.id.parent_sorttype));
		// A three-digit menuid selects that parent and the first of its children. A six-digit one
		// selects its first three digits as the parent and itself as the child, for example 002002
		// under 002.
		assertEquals("003001", selected(d, R.id.child_sorttype));
		d = open("000", "焊工");
		assertEquals("000", selected(d, R.id.parent_sorttype));
		assertEquals("焊工", ((EditText) d.findViewById(R.id.other_sortname)).getText().toString());
		d = open("002002", "弱电工");
		assertEquals("002", selected(d, R.id.parent_sorttype));
		assertEquals("002002", selected(d, R.id.child_sorttype));
	}
}
