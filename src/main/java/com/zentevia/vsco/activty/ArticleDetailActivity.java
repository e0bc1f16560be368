/*
 * Shows one article. initViews reads an ArticleModel from the "model" intent extra. It then
 * fetches the page at its url with Jsoup on a background thread, trims the markup and loads the
 * article body into a web view, with a banner ad alongside. Results come back to the UI thread by
 * posting to the top bar, which also shows an error message when the fetch fails with an I/O
 * error.
 */
package com.zentevia.vsco.activty;

import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.zentevia.vsco.R;
import com.zentevia.vsco.ad.AdBaseActivity;
import com.zentevia.vsco.entity.ArticleModel;
import com.zentevia.vsco.view.ProgressWebView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class ArticleDetailActivity extends AdBaseActivity {

    @BindView(R.id.topbar)
    QMUITopBarLayout topBar;
    @BindView(R.id.webView)
    ProgressWebView webView;
    @BindView(R.id.bannerView)
    ViewGroup bannerView;

    /**
     * Network access cannot run on the main thread, so the fetch uses a new Thread and posts every
     * view change back.
     */
    private void loadArticle(String url) {
        showLoading("加载中...");
        new Thread() {
            @Override
            public void run() {
                super.run();
                try {
                    Document doc = Jsoup.connect(url).get();
                    // Only elements with class single-content are displayed; if none match,
                    // content.html() is empty and the web view shows a blank page.
                    Elements content = doc.getElementsByClass("single-content");
                    // Fit images to the page width and disable links
                    Elements imgs = doc.getElementsByTag("img");
                    for (Element e : imgs) {
                        e.removeAttr("style");
                        e.attr("width", "100%").attr("height", "auto");
                    }
                    Elements as = doc.getElementsByTag("a");
                    for (Element e : as) {
                        e.removeAttr("href");
                    }
                    Elements readers = doc.getElementsByClass("reply-read");
                    if (readers != null) {
                        // This has to happen before content.html() is read: removing these nodes
                        // from the document also drops them from content, because both refer to
                        // the same nodes.
                        readers.remove();
                    }
                    String data = content.html();
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            // A null base URL makes relative links and images in the HTML resolve
                            // against about:blank.
                            webView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
                        }
                    });
                } catch (IOException e) {
                    topBar.post(new Runnable() {
                        @Override
                        public void run() {
                            hideLoading();
                            showMessage(topBar, "加载失败，请重试！");
                        }
                    });

                }
            }
        }.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_ui;
    }

    @Override
    protected void initViews() {
        topBar.addLeftImageButton(R.mipmap.back_white_icon, R.id.topbar_right_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The extra has to be present; without it, model is null and model.url throws.
        ArticleModel model = (ArticleModel) getIntent().getSerializableExtra("model");
        topBar.setTitle("详情");
        loadArticle(model.url);
        loadBanner(bannerView);
    }

}
