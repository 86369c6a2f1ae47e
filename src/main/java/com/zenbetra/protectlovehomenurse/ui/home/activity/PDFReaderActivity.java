/*
 * Shows a PDF whose remote URL arrives in the intent extra BUNDLE_STR_KEY. CacheManager maps that
 * URL to a local file path. On a hit the file is rendered at once. On a miss PRDownloader fetches
 * it into the download directory, records the URL-to-path entry, and then renders it. emptyLayout
 * switches between loading, content and error, and its error state offers a retry that starts the
 * download again. onDestroy cancels any download through the stored id.
 */
package com.zenbetra.protectlovehomenurse.ui.home.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.downloader.OnDownloadListener;
import com.downloader.PRDownloader;
import com.github.barteksc.pdfviewer.PDFView;
import com.zenbetra.common.cache.CacheManager;
import com.zenbetra.common.utils.LogUtil;
import com.zenbetra.common.utils.ResPathCenter;
import com.zenbetra.common.view.EmptyLayout;
import com.zenbetra.protectlovehomenurse.R;
import com.zenbetra.protectlovehomenurse.base.activity.SimpleActivity;

import java.io.File;

public class PDFReaderActivity extends SimpleActivity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.content_title)
    TextView contentTitle;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.empty_layout)
    EmptyLayout emptyLayout;

    /**
     * Id returned when a download starts, used by onDestroy to cancel it. It keeps its default
     * value when the cached file is shown and nothing is downloaded.
     */
    private int downloadId;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pdf_reader;
    }

    @Override
    protected void initData() {
        contentTitle.setText("培训");
        emptyLayout.addBindViews(pdfView);
        // The caller must put the URL under BUNDLE_STR_KEY. With no extras at all, getExtras()
        // returns null and this line throws.
        String pdfUrl = getIntent().getExtras().getString("BUNDLE_STR_KEY");
        // A non-empty cached path skips the network entirely. It is the path stored at the end of
        // an earlier successful download of the same URL.
        String path = CacheManager.getInstance().getExtra(pdfUrl);
        if (!TextUtils.isEmpty(path)) {
            emptyLayout.showLoading();
            showPdf(path);
        } else {
            downloadPdf(pdfUrl);
        }
    }

    private void downloadPdf(final String url) {
        emptyLayout.showLoading();
        // A millisecond timestamp name gives each download, including each retry, a new file
        // instead of reusing an older one.
        String fileName = System.currentTimeMillis() + ".pdf";
        final String dirPath = ResPathCenter.getInstance().getDownloadPath();
        downloadId = PRDownloader.download(url, dirPath, fileName)
                .build()
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        // Joins the download directory and the file name with the platform
                        // separator. The result is cached before rendering, so the next open of
                        // this URL reads the local file.
                        String path = ResPathCenter.getInstance().getDownloadPath() + File.separator + fileName;
                        CacheManager.getInstance().putExtra(url, path);
                        showPdf(path);
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        LogUtil.e("error...");
                        // Retry calls downloadPdf with the same URL. That shows loading again,
                        // downloads to a fresh timestamp name and replaces downloadId.
                        emptyLayout.showError(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                downloadPdf(url);
                            }
                        });
                    }
                });
    }

    @Override
    protected void initListeners() {

    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }

    private void showPdf(String path) {
        // Switches emptyLayout to content before load. The viewer then scrolls vertically, opens
        // on the first page, puts 10 units of spacing between pages, and skips annotations.
        emptyLayout.showContent();
        pdfView.fromFile(new File(path))
                .enableSwipe(true)
                .swipeHorizontal(false)
                .enableDoubletap(true)
                .defaultPage(0)
                .enableAnnotationRendering(false)
                .enableAntialiasing(true)
                .spacing(10)
                .load();
    }

    @Override
    protected void onDestroy() {
        // Stops a running download and frees the viewer's rendering resources before the activity
        // is torn down.
        PRDownloader.cancel(downloadId);
        pdfView.recycle();
        // The superclass teardown runs only after the download and viewer cleanup above.
        super.onDestroy();
    }
}
