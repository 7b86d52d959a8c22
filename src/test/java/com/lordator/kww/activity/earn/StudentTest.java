package com.lordator.kww.activity.earn;

import static com.lordator.kww.activity.earn.Screen.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.lordator.kww.Idle;
import com.lordator.kww.R;

import stubs.server.Backend;

/** Students: StudentGroupActivity, StudentListActivity, the student tab of EarnActivity, the invite page's levels. */
@RunWith(RobolectricTestRunner.class)
public class StudentTest {

	private static void signIn() {
		SignActivity sign = start(SignActivity.class, new Intent()).get();
		sign.findViewById(R.id.iv_btn).performClick();
		next(sign);
	}

	@Test
	public void studentsEarnTheirMastersAShare() {
		Backend.Account master = login();
		Backend.Account student = Idle.login();
		student.inviterid = master.userid;
		signIn();
		Idle.login().inviterid = student.userid;
		signIn();
		login(master);
		balance(master, 200 + 150);

		StudentGroupActivity group = start(StudentGroupActivity.class, new Intent()).get();
		shows(group, R.id.tv_numall, "2人");
		assertEquals("1人", text(group, R.id.tv_num1));
		assertEquals("0.04元", text(group, R.id.tv_recomincome));
		ListView list = rows(group, R.id.lv_data, 1);
		assertEquals(student.nickname, ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText());
		assertEquals("0.02", ((TextView) list.getChildAt(0).findViewById(R.id.tv_num)).getText());
		rows(start(StudentListActivity.class, new Intent()).get(), R.id.lv_data, 1);

		ActivityController<EarnActivity> controller = start(EarnActivity.class, new Intent().putExtra(KEY + "index", 2));
		EarnActivity earn = controller.get();
		shows(earn, R.id.tv_reward_total, "350");
		assertEquals("200", text(earn, R.id.tv_reward_1));
		assertEquals("1", text(earn, R.id.tv_user_2));
		assertEquals("150", text(earn, R.id.tv_reward_2));
		controller.destroy();

		InviteActivity invite = start(InviteActivity.class, new Intent()).get();
		shows(invite, R.id.tv_my_earn, "0.035");
		GridView grades = rows((GridView) invite.findViewById(R.id.gv_grade), 10);
		assertEquals("1人", ((TextView) grades.getChildAt(1).findViewById(R.id.tv_count)).getText());
	}

	/** The students come in pages of 15: pulling the list up loads the next page. */
	@Test
	public void studentsComeInPages() {
		Backend.Account master = login();
		for (int i = 0; i < 16; i++) {
			Backend.newAccount().inviterid = master.userid;
		}
		StudentGroupActivity group = start(StudentGroupActivity.class, new Intent()).get();
		rows(group, R.id.lv_data, 15);
		group.onPullUpMore();
		rows(group, R.id.lv_data, 16);
	}
}
