/*
 * Single callback delivering the emotion entity the user picked.
 */
package com.lordator.kww.listner;

import com.lordator.kww.entity.EmotionEntity;

public interface ChooseEmotionListener {

	public void onChooseEmotion(EmotionEntity emotion);
}
