package com.lordator.kww.manager;

import android.database.sqlite.SQLiteDatabase;

import com.lordator.kww.YdApplication;
import com.lordator.kww.common.data.dao.TraceDao;
import com.lordator.kww.common.http.YdAsyncHttpResponseHandler;
import com.lordator.kww.common.http.request.RPostTraceRequest;
import com.lordator.kww.common.http.request.TraceRequest;
import com.lordator.kww.common.util.HttpUtil;
import com.lordator.kww.common.util.JsonUtil;
import com.lordator.kww.entity.TraceEntity;
import com.lordator.kww.result.BaseResult;

import java.util.List;

/**
 * 用户轨迹：每次展示、点击上报一次，并存入本地，登录后每满一批提交一次
 */
public class TraceManager {

	/** 每批提交的条数 */
	private static final int BATCH_SIZE = 10;

	/** 已提交的一批还在等回复 */
	private static boolean posting;

	public static void add(String activity) {
		YdApplication application = YdApplication.getInstance();
		HttpUtil.post(new TraceRequest(activity), null);

		TraceEntity entity = new TraceEntity();
		entity.activity = activity;
		entity.time = System.currentTimeMillis();
		entity.userid = application.isLoginState() ? application.getUserEntity().userid : 0;
		SQLiteDatabase db = application.getSQLiteDatabase();
		TraceDao.getInstance().insert(db, entity);

		if (entity.userid > 0) {
			final List<TraceEntity> traces = TraceDao.getInstance().getData(db);
			if (traces.size() >= BATCH_SIZE && !posting) {
				posting = true;
				HttpUtil.post(new RPostTraceRequest(JsonUtil.getInstance().toJsonString(traces)),
						new YdAsyncHttpResponseHandler(application, BaseResult.class) {
							@Override
							public void onASuccess(BaseResult result) {
								if (result != null && result.Message != null && result.Message.toLowerCase().equals("ok")) {
									TraceDao.getInstance().delete(YdApplication.getInstance().getSQLiteDatabase(),
											traces.get(traces.size() - 1).id);
								}
							}

							@Override
							public void onAFinish() {
								posting = false;
							}
						});
			}
		}
	}
}
