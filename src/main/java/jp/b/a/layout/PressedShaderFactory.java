/*
 * Supplies the pressed-state gradient shader for ButtonStyles, built in the same way as the normal
 * one.
 */
package jp.b.a.layout;

import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;

/* package */ class PressedShaderFactory extends ShapeDrawable.ShaderFactory {
	final ButtonStyles owner;
	private final int[] colors;

	/* package */ PressedShaderFactory(ButtonStyles buttonStyles, int[] gradient) {
		owner = buttonStyles;
		colors = gradient;
	}

	@Override
	public Shader resize(int width, int height) {
		// Spans 0 to height vertically, so each resize stretches the four stops over the new
		// height; the colour array must have four entries.
		LinearGradient gradient = new LinearGradient(0, 0, 0, height, colors,
				new float[] { 0, 0.4f, 0.6f, 1 }, Shader.TileMode.REPEAT );
		return gradient;
	}
}
