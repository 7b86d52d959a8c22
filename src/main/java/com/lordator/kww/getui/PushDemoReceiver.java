/*
 * Handles broadcasts from the push SDK, branching on the integer "action" extra. For a
 * pass-through message it sends a feedback receipt, parses the payload as JSON into a
 * MessageEntity, stores it and rebroadcasts it in the app. For a client id it saves the id and has
 * CommManager bind it to the logged-in user.
 */
package com.lordator.kww.getui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.igexin.sdk.PushManager;
import com.lordator.kww.YdApplication;
import com.lordator.kww.common.data.dao.MessageDao;
import com.lordator.kww.common.util.JsonUtil;
import com.lordator.kww.common.util.LogUtils;
import com.lordator.kww.common.util.YdTimeUtil;
import com.lordator.kww.entity.MessageEntity;
import com.lordator.kww.manager.CommManager;

public class PushDemoReceiver extends BroadcastReceiver {
	
	/**
	 * 保存收到的透传消息内容
	 */
	public static StringBuilder payloadData = new StringBuilder();

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		switch (bundle.getInt("action")) {
		case 10001:
			byte[] payload = bundle.getByteArray("payload");
			String taskid = bundle.getString("taskid");
			String messageid = bundle.getString("messageid");

			// 第三方回执调用接口
			boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
			LogUtils.e("getui", "第三方回执接口调用" + (result ? "成功" : "失败"));

			if (payload != null) {
				// Bytes are decoded with the platform default charset.
				String data = new String(payload);
				LogUtils.e("getui", "receiver payload : " + data);
				MessageEntity entity = JsonUtil.getInstance().parse(data, MessageEntity.class);
				if (entity != null) {
					// The receive time is stamped locally; the sender becomes the chat partner and
					// the recipient becomes the owning user.
					entity.rtime = YdTimeUtil.getTime(System.currentTimeMillis());
					entity.chaterid = entity.fromid;
					entity.userid = entity.toid;
					MessageDao.getInstance().insertMessage(YdApplication.getInstance().getSQLiteDatabase(), entity);	
					// The insert runs before this broadcast, so receivers find the message already
					// stored.
					Intent intent2 = new Intent("com.lordator.kww.action_message_come");
					intent2.putExtra("com.lordator.kww.key_data", entity);
					context.sendBroadcast(intent2);
				}
				
				// Appended even when parsing fails, one payload per line, kept for the life of the
				// process.
				payloadData.append(data);
				payloadData.append("\n");
			}
			break;
		case 10002:
			String cid = bundle.getString("clientid");
			//第三方更新cid到服务器处理
			YdApplication.getInstance().setAccountData("account_clientid", cid);
			CommManager.bindClientid(context);
			break;
		}
	}
	

}
