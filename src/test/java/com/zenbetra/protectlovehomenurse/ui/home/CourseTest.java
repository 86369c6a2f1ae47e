/*
 * Walks the training section reached from Home: the paged training list, one training's course
 * list, a course's detail, and the reader or player it opens for PDF and video courses. The list
 * tests seed trainings and courses on the server and open the screens through signIn and next.
 * Rows are read through row(), which lays the RecyclerView out at a fixed size because Robolectric
 * draws nothing. The PDF tests open PDFReaderActivity directly and judge the download by
 * CacheManager's extra for the URL and by PDFView's log, because the file cannot be rendered on
 * the JVM.
 */
package com.zenbetra.protectlovehomenurse.ui.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenbetra.common.cache.CacheManager;
import com.zenbetra.protectlovehomenurse.AppTestBase;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.ui.home.activity.CourseActivity;
import com.zenbetra.protectlovehomenurse.ui.home.activity.CourseDetailActivity;
import com.zenbetra.protectlovehomenurse.ui.home.activity.HomeActivity;
import com.zenbetra.protectlovehomenurse.ui.home.activity.PDFReaderActivity;
import com.zenbetra.protectlovehomenurse.ui.home.activity.TrainActivity;
import com.zenbetra.protectlovehomenurse.ui.home.activity.VideoPlayActivity;
import com.zenbetra.protectlovehomenurse.widget.video.ZenbeTraVideoPlayer;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

/** J21-J24: trainings, courses, course detail, the PDF reader and the video player. */
public class CourseTest extends AppTestBase {
    /**
     * A minimal well-formed PDF as bytes; the download tests compare the saved file with it byte
     * for byte.
     */
    private static final byte[] PDF = "%PDF-1.4\n1 0 obj<<>>endobj\ntrailer<<>>\n%%EOF\n".getBytes();

    /** Lays the list out and returns the row view at this adapter position. */
    private static View row(RecyclerView rv, int position) {
        // Scrolling first makes sure the row gets bound even when it lies beyond the first screen.
        rv.scrollToPosition(position);
        // A fixed 1080 by 1920 pass gives the list a size to lay rows out in; without it no view
        // holders would exist.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        // Throws on a null holder if the position is still not laid out, which fails the caller's
        // wait or assert.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    private TrainActivity openTrainings(String mobile) throws Exception {
        HomeActivity home = signIn(mobile, "SUCCESS", HomeActivity.class);
        // The drawer item starts TrainActivity, and next consumes that intent to build the screen.
        home.findViewById(R.id.nav_bu_Train).performClick();
        return next(TrainActivity.class);
    }

    @Test
    public void trainingListPagesAndOpensTheTrainingsCourses() throws Exception {
        // Twelve trainings: a first page of ten and a second page of two.
        for (int i = 1; i <= 12; i++) server.addTraining("培训" + i);
        final RecyclerView rv = openTrainings("13810000001").findViewById(R.id.rcv_trainList);
        // The check is >= 10 rather than == 10 because the adapter's count can include a footer
        // row as well as the trainings.
        waitUntil(() -> rv.getAdapter().getItemCount() >= 10);
        // The row shows today's date, so the expected text is formatted from the current date in
        // the same pattern.
        String today = new SimpleDateFormat("yyyy年MM月dd日").format(new Date());
        assertEquals("更新时间:" + today, text(row(rv, 0), R.id.tv_train_UpdateTime));
        // The server answers the next request with status 500 and this reason, which the app then
        // shows as a toast.
        server.rejectNextWithReason("服务器繁忙", 500);
        row(rv, 9);                                   // the last rows ask for page 2, which fails: page 1 stays
        waitUntil(() -> "服务器繁忙".equals(ShadowToast.getTextOfLatestToast()));
        // getData counts only the trainings and not the footer, so the failed page added nothing.
        assertEquals(10, ((BaseQuickAdapter) rv.getAdapter()).getData().size());
        row(rv, 10).performClick();                   // the footer retries page 2
        waitUntil(() -> rv.getAdapter().getItemCount() == 13);   // 12 rows + the load-more footer
        // Position 11 holds the twelfth training, so page 2 was appended after page 1.
        assertEquals("培训12", text(row(rv, 11), R.id.tv_train_Type));

        row(rv, 11).performClick();
        CourseActivity course = next(CourseActivity.class);
        assertEquals("培训12", text(course.getWindow().getDecorView(), R.id.tv_course_Type));
        // On the course screen the label has a space after the colon, unlike the label in the list
        // row.
        assertEquals("更新时间: " + today, text(course.getWindow().getDecorView(), R.id.tv_train_UpdateTime));
    }

    @Test
    public void trainingListErrorShowsRetryAndEmptyListSaysSo() throws Exception {
        HomeActivity home = signIn("13810000002", "SUCCESS", HomeActivity.class);
        // Records the sign-in time so the wait below gives Home at least 1.5 s; otherwise the
        // rejection meant for the training list could hit one of Home's own requests.
        final long signedIn = System.currentTimeMillis();
        waitUntil(() -> System.currentTimeMillis() - signedIn > 1500);   // Home's own requests end first
        // Only the next request fails, so the retry below gets a normal answer that holds no
        // trainings.
        server.rejectNextWithReason("Server busy", 500);
        home.findViewById(R.id.nav_bu_Train).performClick();
        final TrainActivity train = next(TrainActivity.class);
        final RecyclerView rv = train.findViewById(R.id.rcv_trainList);
        // A single row holding tv_retry is the error view the adapter shows in place of the rows.
        waitUntil(() -> rv.getAdapter().getItemCount() == 1 && row(rv, 0).findViewById(R.id.tv_retry) != null);
        row(rv, 0).findViewById(R.id.tv_retry).performClick();
        // The retry reached the server and got no trainings, so the empty view replaces the error
        // view.
        waitUntil(() -> row(rv, 0).findViewById(R.id.tvEmptyText) != null);
        assertEquals("没有相关培训内容", text(row(rv, 0), R.id.tvEmptyText));
    }

    @Test
    public void courseListShowsTypeIconsAndOpensTheDetail() throws Exception {
        // The returned id ties the courses below to this training and is checked later in the
        // detail intent.
        String trainId = server.addTraining("伤口护理培训");
        server.addTraining("空培训");
        // The server serves these bytes under this name, and the course added next refers to it.
        server.putFile("wound.pdf", PDF);
        server.addCourse(trainId, "换药规范", "PDF", "张老师", "主任护师", "wound.pdf");
        String videoId = server.addCourse(trainId, "换药演示", "VIDEO", "李老师", "副主任护师", "wound.mp4");
        final RecyclerView trains = openTrainings("13810000003").findViewById(R.id.rcv_trainList);
        waitUntil(() -> trains.getAdapter().getItemCount() >= 2);

        row(trains, 1).performClick();             // "空培训"
        final RecyclerView empty = next(CourseActivity.class).findViewById(R.id.rcv_courseList);
        // An empty course list shows exactly one row, the empty view.
        waitUntil(() -> empty.getAdapter().getItemCount() == 1 && row(empty, 0).findViewById(R.id.tvEmptyText) != null);
        assertEquals("没有相关课程", text(row(empty, 0), R.id.tvEmptyText));

        // The training list is still alive under the course screen, so its first row can be tapped
        // again.
        row(trains, 0).performClick();
        final RecyclerView rv = next(CourseActivity.class).findViewById(R.id.rcv_courseList);
        waitUntil(() -> rv.getAdapter().getItemCount() == 2);
        assertEquals("换药规范", text(row(rv, 0), R.id.tv_name));
        // Each icon is checked by the resource it was created from: the PDF course gets
        // icon_course and the video course gets icon_video.
        assertEquals(R.drawable.icon_course, shadowOf(((ImageView) row(rv, 0).findViewById(R.id.im_course_Type)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_video, shadowOf(((ImageView) row(rv, 1).findViewById(R.id.im_course_Type)).getDrawable()).getCreatedFromResId());

        row(rv, 1).performClick();
        // peekNextStartedActivity leaves the intent queued, so next can still build the screen
        // from it.
        Intent started = shadowOf(app).peekNextStartedActivity();
        // The detail screen receives the training id under one key and the course id under the
        // other.
        assertEquals(trainId, started.getStringExtra("BUNDLE_STR_KEY"));
        assertEquals(videoId, started.getStringExtra("BUNDLE_STR_NEW_KEY"));
        final CourseDetailActivity detail = next(CourseDetailActivity.class);
        waitUntil(() -> "换药演示".equals(text(detail.getWindow().getDecorView(), R.id.tv_helpType)));
        assertEquals("李老师", text(detail.getWindow().getDecorView(), R.id.tv_teacherName));
        assertEquals("副主任护师", text(detail.getWindow().getDecorView(), R.id.tv_teacherJob));
    }

    @Test
    public void courseDetailOpensThePdfReaderOrTheVideoPlayer() throws Exception {
        // Signing in first gives the app a session for the detail requests; the detail screens are
        // then built directly with their extras.
        signIn("13810000004", "SUCCESS", HomeActivity.class);
        String trainId = server.addTraining("用药培训");
        // drug.pdf is never put on the server, because this test only checks the URL handed to the
        // reader.
        String pdfId = server.addCourse(trainId, "用药安全", "PDF", "王老师", "主管护师", "drug.pdf");
        String videoId = server.addCourse(trainId, "注射演示", "VIDEO", "赵老师", "护师", "inject.mp4");

        final CourseDetailActivity pdf = openDetail(trainId, pdfId);
        waitUntil(() -> "用药安全".equals(text(pdf.getWindow().getDecorView(), R.id.tv_helpType)));
        pdf.findViewById(R.id.tv_lookUp).performClick();
        Intent started = shadowOf(app).peekNextStartedActivity();
        // The reader receives the full URL of the file on the server under BUNDLE_STR_KEY.
        assertEquals(server.fileUrl("drug.pdf"), started.getStringExtra("BUNDLE_STR_KEY"));
        // This call consumes the intent peeked above, so the later next call sees the player's
        // intent.
        assertEquals(PDFReaderActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        final CourseDetailActivity video = openDetail(trainId, videoId);
        waitUntil(() -> "注射演示".equals(text(video.getWindow().getDecorView(), R.id.tv_helpType)));
        video.findViewById(R.id.tv_lookUp).performClick();
        VideoPlayActivity player = next(VideoPlayActivity.class);
        ZenbeTraVideoPlayer videoPlay = player.findViewById(R.id.videoPlay);
        assertEquals("注射演示", videoPlay.getTitleTextView().getText().toString());
        // The player holds its VideoView as its first child.
        VideoView videoView = (VideoView) videoPlay.getChildAt(0);
        assertEquals(server.fileUrl("inject.mp4"), shadowOf(videoView).getVideoPath());
        // START means start() was called on the view as soon as the screen opened, with no tap.
        assertEquals(ShadowVideoView.START, shadowOf(videoView).getCurrentVideoState());
    }

    /**
     * Builds the detail screen straight from an intent carrying both ids under the keys
     * CourseActivity uses.
     */
    private CourseDetailActivity openDetail(String trainId, String courseId) {
        Bundle extras = new Bundle();
        extras.putString("BUNDLE_STR_KEY", trainId);
        extras.putString("BUNDLE_STR_NEW_KEY", courseId);
        return Robolectric.buildActivity(CourseDetailActivity.class,
                new Intent(app, CourseDetailActivity.class).putExtras(extras)).setup().get();
    }

    private PDFReaderActivity openPdf(String url) {
        // The reader gets the URL under BUNDLE_STR_KEY and a fixed label under BUNDLE_STR_NEW_KEY.
        Intent intent = new Intent(app, PDFReaderActivity.class).putExtra("BUNDLE_STR_KEY", url).putExtra("BUNDLE_STR_NEW_KEY", "课程");
        return Robolectric.buildActivity(PDFReaderActivity.class, intent).setup().get();
    }

    @Test
    public void pdfDownloadsOnceIntoTheDownloadFolderAndReachesPdfView() throws Exception {
        final String url = server.putFile("care.pdf", PDF);
        openPdf(url);
        // The reader stores the saved path as the URL's extra once the download is done, so the
        // test waits for it.
        waitUntil(() -> CacheManager.getInstance().getExtra(url) != null);
        final String path = CacheManager.getInstance().getExtra(url);
        File file = new File(path);
        // The file is saved in a download folder under the app's external files directory.
        assertEquals(new File(app.getExternalFilesDir(null), "download").getAbsolutePath(), file.getParent());
        assertArrayEquals(PDF, Files.readAllBytes(file.toPath()));
        waitUntil(() -> pdfLoads() == 1);            // PDFView took the file; its native pdfium can't load here

        // Counts the folder's files, so a second download would show up as one more file.
        int files = file.getParentFile().list().length;
        // A second reader on the same URL must reuse the file: the extra stays the same and no
        // file is added, while PDFView still tries one more load.
        openPdf(url);
        waitUntil(() -> pdfLoads() == 2);
        assertEquals(path, CacheManager.getInstance().getExtra(url));
        assertEquals(files, file.getParentFile().list().length);
    }

    /** How often PDFView tried to open a document (each try ends in its logged load error on the JVM). */
    private static int pdfLoads() {
        int n = 0;
        // Only this exact message under the PDFView tag counts; every other log line is ignored.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("PDFView")) if ("load pdf error".equals(item.msg)) n++;
        return n;
    }

    @Test
    public void failedPdfDownloadShowsTheErrorViewAndRetryLoadsIt() throws Exception {
        // The URL is built before the file exists on the server, so the first download fails.
        final String url = server.fileUrl("later.pdf");
        final PDFReaderActivity reader = openPdf(url);
        waitUntil(() -> reader.findViewById(R.id.tv_retry).isShown());
        // A failed download stores no path for the URL.
        assertNull(CacheManager.getInstance().getExtra(url));

        server.putFile("later.pdf", PDF);
        // With the file now on the server, the retry downloads it and the path gets stored.
        reader.findViewById(R.id.tv_retry).performClick();
        waitUntil(() -> CacheManager.getInstance().getExtra(url) != null);
        assertTrue(new File(CacheManager.getInstance().getExtra(url)).exists());
    }
}
