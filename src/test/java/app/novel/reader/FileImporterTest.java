/*
 * Runs the import path from a novelopentxt deep link, through SchemeTransferActivity, to the
 * FBReader screen. The scheme activity is expected to start FBReader, and that very intent is used
 * to build the reader. The test then waits until the reader's book model holds the chapters parsed
 * from the file. The file here is UTF-8. The checks read the two chapter titles and the first
 * paragraph of the page created at a formatted position.
 */
package app.novel.reader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.baidu.searchbox.discovery.novel.SchemeTransferActivity;

import org.geometerplus.android.fbreader.FBReader;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

import book.BookModel;
import sdk.service.TestSdkHost;

/**
 * Job: a local .txt book is imported (the page's novelopentxt call) and opens in the reader, its
 * chapters read from the file; the link is the SDK's first use since the program started.
 */
@RunWith(RobolectricTestRunner.class)
public class FileImporterTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void anImportedTxtOpensInTheReaderWithItsChaptersAndText() throws Exception {
        // reset rather than start leaves the SDK uninitialised, so the deep link has to bring it
        // up itself.
        TestSdkHost.reset();
        Application app = RuntimeEnvironment.getApplication();
        File file = tmp.newFile("海边.txt");
        Files.write(file.toPath(), "第一章 开端\n天亮了。\n第二章 归来\n她回来了！\n".getBytes("UTF-8"));

        // The param JSON gives the file path as txtsrc. It is URI-encoded because it travels
        // inside a query parameter.
        String param = new JSONObject().put("txtsrc", file.getPath()).put("readtype", "4").toString();
        Robolectric.buildActivity(SchemeTransferActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("baiduboxsdk://novel/novelopentxt?param=" + Uri.encode(param)))).setup();
        // Settling lets the scheme activity's background work start the reader before
        // getNextStartedActivity is read.
        TestSdkHost.settle();
        Intent reader = shadowOf(app).getNextStartedActivity();
        assertEquals(FBReader.class.getName(), reader.getComponent().getClassName());

        ActivityController<FBReader> controller = Robolectric.buildActivity(FBReader.class, reader).setup();
        FBReader screen = controller.get();
        BookModel model = screen.engine.getTextModel();
        // The chapters load in the background, so the test waits until modelList fills; the model
        // must then not be left paused.
        TestSdkHost.await(() -> !model.modelList.isEmpty());
        assertFalse(model.paused);
        assertEquals("第一章 开端", model.getChapterTitle(0));
        assertEquals("第二章 归来", model.getChapterTitle(1));
        assertEquals("天亮了。", model.createPage(0, BookModel.formatPosition(1, 0, 0)).paragraph.getText(0));
        // Pausing, stopping and destroying the controller ends the reader's lifecycle inside the
        // test.
        controller.pause().stop().destroy();
    }
}
