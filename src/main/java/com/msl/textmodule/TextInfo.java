/*
 * Mutable record of one text sticker. TextStickerView keeps the same instance, reads it on every
 * draw and writes its position and rotation back into it. Values are stored as given, with no
 * range checks.
 */
package com.msl.textmodule;

/**
 * A text sticker's content and look: position and size in pixels, the text, its colour and alpha
 * (a percentage), its shadow's colour and radius, the background colour and alpha, and rotation in
 * degrees.
 */
public class TextInfo {
	private float posX;
	private float posY;
	private int width;
	private int height;
	private String text;
	private String fontName;
	private int textColor;
	/**
	 * Holds 0..100: setTextAlpha stores 0..255 scaled to a percentage and drawing scales it back,
	 * so 128 is stored as 50 and drawn as 127.
	 */
	private int textAlpha;
	private int shadowColor;
	/**
	 * Used as the shadow's blur radius in pixels, centred under the text; 0 removes the shadow
	 * layer.
	 */
	private int shadowProg;
	/**
	 * Drawn as the background colour, whose own alpha is then replaced by bgAlpha.
	 */
	private int bgColor;
	private String bgDrawable;
	/**
	 * Passed straight to Paint.setAlpha, so it runs 0..255, unlike textAlpha.
	 */
	private int bgAlpha;
	private float rotation;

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

	public String getText() {
		return this.text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getFontName() {
		return this.fontName;
	}

	public void setFontName(String fontName) {
		this.fontName = fontName;
	}

	public int getTextColor() {
		return this.textColor;
	}

	public void setTextColor(int textColor) {
		this.textColor = textColor;
	}

	public int getTextAlpha() {
		return this.textAlpha;
	}

	public void setTextAlpha(int textAlpha) {
		this.textAlpha = textAlpha;
	}

	public int getShadowColor() {
		return this.shadowColor;
	}

	public void setShadowColor(int shadowColor) {
		this.shadowColor = shadowColor;
	}

	public int getShadowProg() {
		return this.shadowProg;
	}

	public void setShadowProg(int shadowProg) {
		this.shadowProg = shadowProg;
	}

	public int getBgColor() {
		return this.bgColor;
	}

	public void setBgColor(int bgColor) {
		this.bgColor = bgColor;
	}

	public String getBgDrawable() {
		return this.bgDrawable;
	}

	public void setBgDrawable(String bgDrawable) {
		this.bgDrawable = bgDrawable;
	}

	public int getBgAlpha() {
		return this.bgAlpha;
	}

	public void setBgAlpha(int bgAlpha) {
		this.bgAlpha = bgAlpha;
	}

	public float getRotation() {
		return this.rotation;
	}

	public void setRotation(float rotation) {
		this.rotation = rotation;
	}
}
