/*
 * Turns bracketed emotion codes in text into inline images and fills the emotion table.
 * initEmotionData writes four pages built by createEmotions into the application's database.
 * formatyExpression later matches codes in text, looks each one up through EmotionDao in that same
 * database, and covers the match with an ImageSpan of the stored drawable. A code that is not in
 * the table stays as plain text.
 */
package com.lordator.kww.common.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import com.lordator.kww.R;
import com.lordator.kww.YdApplication;
import com.lordator.kww.common.data.dao.EmotionDao;
import com.lordator.kww.entity.EmotionEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Class Name: EmotionUtil 超级表情
 * 
 */
public class EmotionUtil {

	public static void dealExpression(Context context, SpannableString spannableString, Pattern patten, int start)
			throws Exception {
		Matcher matcher = patten.matcher(spannableString);

		while (matcher.find()) {
			String key = matcher.group();
			// 跳过起始位置之前的匹配
			if (matcher.start() < start) {
				continue;
			}
			SQLiteDatabase db = YdApplication.getInstance().getSQLiteDatabase();
			if (EmotionDao.getInstance().isEmotionExist(db, key)) {
				EmotionEntity emotionEntity = EmotionDao.getInstance().getEmotionEntity(db, key);
				Drawable drawable = context.getResources().getDrawable(emotionEntity.getDrawableId());
				// Every image is drawn as a square of the size25 dimension, whatever the
				// drawable's own size.
				int size = context.getResources().getDimensionPixelSize(R.dimen.size25);
				drawable.setBounds(0, 0, size, size);
				ImageSpan span = new ImageSpan(drawable, ImageSpan.ALIGN_BOTTOM);

				int endIndex = matcher.start() + key.length();

				// 设置指定位置textview的显示图片
				spannableString.setSpan(span, matcher.start(), endIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
			}
		}
	}

	public static final SpannableString formatyExpression(Context context, String source) {
		// Matches square brackets around either a run of characters from the range given or OK.
		// With CASE_INSENSITIVE, "[ok]" also matches, and because the run may be empty, "[]"
		// matches too.
		String regex = "\\[(([\u4e00-\u9fa5])*|(OK))\\]";
		return getExpressionString(context, source, regex);
	}

	private static SpannableString getExpressionString(Context context, String source,
			String regex) {
		SpannableString spannableString = null;
		// A null source returns an empty SpannableString rather than null.
		if (source == null){
			SpannableString emptyString = new SpannableString("");
			return emptyString;
		}
		
		spannableString = new SpannableString(source);
		Pattern pattern = Pattern.compile(regex,
				Pattern.CASE_INSENSITIVE);
		try {
			dealExpression(context, spannableString, pattern, 0);
			return spannableString;
		} catch (Exception e) {
			LogUtils.e("dealExpression", e.getMessage());
			return spannableString;
		}

	}

	/**
	 * 初始化
	 * @param context
	 */
	public static void initEmotionData(Context context) {
		// Builds four pages, with indices 0 to 3, each holding up to 20 emotions plus a delete
		// key.
		for (int i = 0; i < 4; i++) {
			EmotionDao.getInstance().insertEmotionList(
					YdApplication.getInstance().getSQLiteDatabase(),
					createEmotions(context,i));
		}
	}

	public static List<EmotionEntity> createEmotions(Context context,int index) {
		String[] arrayOfEmotionDrawableNames = context.getResources().getStringArray(R.array.emotion_drawable_names);
		String[] arrayOfEmotionNames = context.getResources().getStringArray(R.array.emotion_names);

		List<EmotionEntity> emotionEntities = new ArrayList<EmotionEntity>();
		
		// Page index covers array entries index*20 to index*20+19, so page 2 uses entries 40 to
		// 59. Slots past the end of the drawable-name array get an empty placeholder.
		for (int i = 0; i < 20; i++) {
			if (index * 20 + i < arrayOfEmotionDrawableNames.length)
				try {
					// The resource id is found by reflection on the generated R.drawable class,
					// using the name from the array. If that lookup fails, the entry is logged and
					// skipped, so the page comes out shorter.
					int drawableId = Integer.parseInt(R.drawable.class
							.getDeclaredField(
									arrayOfEmotionDrawableNames[index * 20 + i])
							.get(null).toString());
					// Names are read at the same index, so both arrays must be in matching order.
					// If the name array is shorter, the out-of-range read is caught and that entry
					// is skipped.
					String name = arrayOfEmotionNames[index * 20 + i];
					emotionEntities.add(new EmotionEntity(drawableId,
							arrayOfEmotionDrawableNames[index * 20 + i], name));
				} catch (Exception e) {
					e.printStackTrace();
				}
			else {
				emotionEntities.add(new EmotionEntity(R.drawable.emotion_empty,
						"", "empty"));
			}
		}
		// Every page ends with a delete entry, so a full page has 21 entries.
		emotionEntities.add(new EmotionEntity(R.drawable.msg_btn_deleatemotion,
				"", "delete"));
		return emotionEntities;
	}

}
