/*
 * Downloads a PDF from the url intent extra and shows each page as a full-width image in a
 * vertical scrolling list. init builds the scroll container, shows a blocking loading dialog and
 * starts a background thread. That thread downloads to a cache file, renders the pages to bitmaps
 * and posts code 1171 with the bitmaps, 1172 when the download fails, or 1173 when rendering
 * fails. handler runs on the main thread, adds the views and cancels the dialog in each of the
 * three cases.
 */
package com.yx.Pharmacy.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.os.Handler;
import android.os.Message;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.yx.Pharmacy.R;
import com.yx.Pharmacy.base.BaseActivity;
import com.yx.Pharmacy.util.ScreenUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 查看发票(PDF)
 */
public class ShowPDFActivity extends BaseActivity
{
    @BindView(R.id.rl_back)
    RelativeLayout rlBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.remote_pdf_root)
    RelativeLayout remotePdfRoot;

    private String url;
    private int width;
    private LinearLayout llPages;

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_showpdf;
    }

    @Override
    protected void init()
    {
        tvTitle.setText("查看发票");
        url = getIntent().getStringExtra("url");
        // Every page bitmap is this many pixels wide, so it must be set before the thread starts;
        // heights follow from each page's aspect ratio.
        width = ScreenUtils.getScreenWidth(this);
        // 每页一张图,竖向排列可滚动
        ScrollView scrollView = new ScrollView(this);
        llPages = new LinearLayout(this);
        llPages.setOrientation(LinearLayout.VERTICAL);
        scrollView.addView(llPages);
        remotePdfRoot.addView(scrollView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Not cancelable, so the user waits until handler cancels it on one of the three result
        // codes.
        loadingDialog.setShowMessage(false).builder().setCancelable(false).show();
        // pdfRunnable is a field initializer, so it already exists when init runs; download and
        // rendering stay off the main thread.
        new Thread(pdfRunnable).start();
    }

    @OnClick(R.id.rl_back)
    public void onClick()
    {
        finish();
    }

    // 下载和渲染都在子线程
    Runnable pdfRunnable = new Runnable()
    {
        @Override
        public void run()
        {
            // Every run writes the same cache file name, so a later invoice overwrites the earlier
            // one.
            File file = new File(getCacheDir(), "invoice.pdf");
            try
            {
                download(file);
            } catch (Exception e)
            {
                Log.e("-----------------", "发票加载失败 " + e);
                // A failed download returns here, so rendering is never attempted on a partial
                // file.
                handler.sendEmptyMessage(1172);
                return;
            }
            try
            {
                // The bitmap list travels as msg.obj to the main thread, which is the only thread
                // that touches the views.
                handler.sendMessage(handler.obtainMessage(1171, renderPages(file)));
            } catch (Throwable e)
            {
                // PdfRenderer不可用(没有原生渲染库)时只显示发票链接
                Log.e("-----------------", "发票渲染失败 " + e);
                // Catching Throwable also sends errors such as OutOfMemoryError from large page
                // bitmaps down this link-only path.
                handler.sendEmptyMessage(1173);
            }
        }
    };

    /**
     * 下载PDF到缓存文件
     */
    private void download(File file) throws Exception
    {
        // Connect and read each wait at most 10 seconds; a timeout throws and is reported as code
        // 1172.
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        InputStream is = conn.getInputStream();
        FileOutputStream fos = new FileOutputStream(file);
        byte[] buffer = new byte[4096];
        int len;
        // Copies in 4096-byte chunks until read returns -1 at end of stream.
        while ((len = is.read(buffer)) != -1)
        {
            fos.write(buffer, 0, len);
        }
        fos.close();
        is.close();
        conn.disconnect();
    }

    /**
     * 每页按屏幕宽度渲染成一张图
     */
    private List<Bitmap> renderPages(File file) throws Exception
    {
        List<Bitmap> pages = new ArrayList<>();
        ParcelFileDescriptor pfd = ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        PdfRenderer renderer = new PdfRenderer(pfd);
        for (int i = 0; i < renderer.getPageCount(); i++)
        {
            PdfRenderer.Page page = renderer.openPage(i);
            // Keeps the page's aspect ratio with the product taken first so integer division loses
            // little: a 595x842 page on a 1080-pixel screen gives 1080*842/595 = 1528 rows after
            // truncation.
            int height = width * page.getHeight() / page.getWidth();
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The new bitmap starts fully transparent, so it is filled white before pages without
            // their own background are drawn onto it.
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            // PdfRenderer allows one open page at a time, so each page is closed before the next
            // openPage.
            page.close();
            pages.add(bitmap);
        }
        renderer.close();
        pfd.close();
        return pages;
    }

    private Handler handler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            switch (msg.what)
            {
                case 1171:
                {
                    List<Bitmap> pages = (List<Bitmap>) msg.obj;
                    // A PDF with zero pages shows a toast; the loop then adds nothing and the
                    // dialog still closes.
                    if (pages.size() == 0)
                    {
                        toastShort("发票数据错误");
                    }
                    for (Bitmap bitmap : pages)
                    {
                        ImageView imageView = new ImageView(ShowPDFActivity.this);
                        // With adjustViewBounds and WRAP_CONTENT height, each image takes the
                        // height that matches its bitmap at full width.
                        imageView.setAdjustViewBounds(true);
                        imageView.setImageBitmap(bitmap);
                        llPages.addView(imageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    }
                    loadingDialog.cancle();
                    break;
                }
                case 1172:
                {
                    toastShort("发票加载失败");
                    loadingDialog.cancle();
                    break;
                }
                case 1173:
                {
                    TextView tvUrl = new TextView(ShowPDFActivity.this);
                    tvUrl.setPadding(30, 30, 30, 30);
                    // Shows the raw url as text so it can be opened elsewhere when the pages
                    // cannot be drawn here.
                    tvUrl.setText("发票无法预览，请复制链接查看：\n" + url);
                    llPages.addView(tvUrl);
                    loadingDialog.cancle();
                    break;
                }
            }
        }
    };
}
