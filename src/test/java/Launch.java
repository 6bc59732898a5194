/*
 * Robolectric run with native graphics on a 360×640 dp xhdpi screen. It opens the editor on the
 * photo file named by the photo system property, passes the window's decor view to Editor.draw,
 * and writes the returned bitmap as a PNG.
 */
import android.graphics.Bitmap;

import com.raltania.photoglittereffects.Editor;
import com.raltania.photoglittereffects.main.WorkActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): runs the app from its launcher on the photo named by -Dphoto and
 * writes what the editor shows to target/editor.png. Plain mvn test skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {

	@Test
	public void run() throws Exception {
		// Without -Dphoto the property is null, and new File throws NullPointerException.
		WorkActivity work = Editor.open(new File(System.getProperty("photo"))).get();
		Bitmap screen = Editor.draw(work.getWindow().getDecorView());
		File out = new File("target/editor.png");
		try (FileOutputStream stream = new FileOutputStream(out)) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("The editor's screen is in " + out.getAbsolutePath());
	}
}
