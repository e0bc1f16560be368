/*
 * Fragment base that inflates a subclass layout and then calls setupRecyclerView, the hook
 * subclasses use for all of their view setup.
 */
package com.zentevia.vsco.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Inflates getLayoutResId() and calls setupRecyclerView() once the view exists.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutResId();

    protected void setupRecyclerView() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view itself.
        return inflater.inflate(getLayoutResId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // This runs after the view exists, so subclasses can call requireView() inside the hook.
        setupRecyclerView();
    }
}
