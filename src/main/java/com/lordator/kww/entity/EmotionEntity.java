package com.lordator.kww.entity;

/**
 * Maps an emotion name to a drawable id and drawable name through getters and setters; the
 * no-argument constructor leaves the id 0 and both strings null until they are set.
 */
public class EmotionEntity extends YdBaseEntity {

	private static final long serialVersionUID = 1L;

	private int drawableId;

	private String drawableName;

	private String emotionName;

	public EmotionEntity() {
	}

	/**
	 * The argument order is id, drawable name, then emotion name; swapping the two strings stores
	 * each in the other's field.
	 */
	public EmotionEntity(int id, String name, String emotion) {
		this.drawableId = id;
		this.drawableName = name;
		this.emotionName = emotion;
	}

	public int getDrawableId() {
		return drawableId;
	}

	public void setDrawableId(int drawableId) {
		this.drawableId = drawableId;
	}

	public String getDrawableName() {
		return drawableName;
	}

	public void setDrawableName(String drawableName) {
		this.drawableName = drawableName;
	}

	public String getEmotionName() {
		return emotionName;
	}

	public void setEmotionName(String emotionName) {
		this.emotionName = emotionName;
	}
}
