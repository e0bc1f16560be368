/*
 * Builds the home page: a horizontal filter list that opens the camera with the tapped filter,
 * entries for the mirror and magnifier screens, and an article list read from the bundled
 * articles.json. Each article's url is joined to the server address when the file is read, so the
 * detail screen receives the full address in the "model" extra. All of this runs again each time
 * the view is created.
 */
package com.zentevia.vsco.fragment;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.zentevia.vsco.R;
import com.zentevia.vsco.activty.ArticleDetailActivity;
import com.zentevia.vsco.activty.CameraActivity;
import com.zentevia.vsco.activty.MagnifierActivity;
import com.zentevia.vsco.activty.MirrorActivity;
import com.zentevia.vsco.adapter.FilterAdapter;
import com.zentevia.vsco.base.BaseFragment;
import com.zentevia.vsco.entity.ArticleModel;
import com.zero.magicshow.common.utils.Constants;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;

public class HomeFrament extends BaseFragment {

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_home;
    }

    @Override
    protected void setupRecyclerView() {
        View view = requireView();

        // 滤镜列表：点击后带着滤镜打开相机
        FilterAdapter filterAdapter = new FilterAdapter(new ArrayList<>(Arrays.asList(Constants.FILTER_TYPES)));
        filterAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            Intent intent = new Intent(getContext(), CameraActivity.class);
            // Enum values are Serializable, so the tapped filter itself goes into the extra under
            // "filterType".
            intent.putExtra("filterType", filterAdapter.getItem(position));
            startActivity(intent);
        });
        RecyclerView filterList = view.findViewById(R.id.recycler_home_filter);
        // Horizontal, so the filters scroll sideways in a single row.
        filterList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        filterList.setAdapter(filterAdapter);

        view.findViewById(R.id.tv_mirror).setOnClickListener(v -> startActivity(new Intent(getContext(), MirrorActivity.class)));
        view.findViewById(R.id.tv_magnifier).setOnClickListener(v -> startActivity(new Intent(getContext(), MagnifierActivity.class)));

        // 文章列表：url 是相对服务器地址的路径
        List<ArticleModel> articles = new ArrayList<>();
        try (Scanner scanner = new Scanner(requireContext().getAssets().open("articles.json"), "UTF-8")) {
            // The "\\A" delimiter matches only at the start of the input, so next() returns the
            // whole file as one token. An empty file makes next() throw NoSuchElementException,
            // which the catch below does not cover.
            JSONArray array = new JSONArray(scanner.useDelimiter("\\A").next());
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                ArticleModel model = new ArticleModel();
                // A missing "title" or "url" key throws JSONException, which ends up in the catch.
                model.title = obj.getString("title");
                // For example, a url of "articles/1.html" becomes server_url followed directly by
                // that path, with nothing added between them.
                model.url = getString(R.string.server_url) + obj.getString("url");
                articles.add(model);
            }
        } catch (IOException | JSONException e) {
            // Wrapped as an unchecked exception, so a broken or missing asset fails the page setup
            // instead of showing an empty list.
            throw new RuntimeException(e);
        }
        BaseQuickAdapter<ArticleModel, BaseViewHolder> articleAdapter = new BaseQuickAdapter<ArticleModel, BaseViewHolder>(R.layout.item_article, articles) {
            @Override
            protected void convert(BaseViewHolder holder, ArticleModel item) {
                // Only the title is bound here; the url is used only when the row is tapped.
                holder.setText(R.id.tv_title, item.title);
            }
        };
        articleAdapter.setOnItemClickListener((adapter, itemView, position) -> {
            Intent intent = new Intent(getContext(), ArticleDetailActivity.class);
            intent.putExtra("model", articleAdapter.getItem(position));
            startActivity(intent);
        });
        RecyclerView articleList = view.findViewById(R.id.recycler_article);
        articleList.setLayoutManager(new LinearLayoutManager(getContext()));
        articleList.setAdapter(articleAdapter);
    }
}
