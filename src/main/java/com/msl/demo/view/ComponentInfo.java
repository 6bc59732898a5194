/*
 * Plain holder for one picture sticker's placement. StickerView.setComponentInfo reads it to
 * decode the drawable and lay out the view, and nothing here checks the values.
 */
package com.msl.demo.view;

/**
 * Where and what a StickerView shows: position and size in pixels, rotation in degrees, and the
 * drawable id.
 */
public class ComponentInfo {
	private float posX, posY, rotation;
	/**
	 * Width and height become the view's layout size in pixels, and resId goes straight to
	 * BitmapFactory.decodeResource.
	 */
	private int width, height, resId;
	private String type;

	public float getPosX() {
		return this.posX;
	}

	public void setPosX(float posX) {
		this.posX = posX;
	}

	public float getPosY() {
		return this.posY;
	}

	public void setPosY(float posY) {
		this.posY = posY;
	}

	public int getWidth() {
		return this.width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public int getHeight() {
		return this.height;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public float getRotation() {
		return this.rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}

	public int getResId() {
		return this.resId;
	}

	public void setResId(int resId) {
		this.resId = resId;
	}

	public void setType(String type) {
		this.type = type;
	}
}
