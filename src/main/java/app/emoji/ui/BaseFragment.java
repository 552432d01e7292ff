/*
 * Turns the fragment lifecycle into three subclass hooks. onCreateView inflates getLayoutResId's
 * layout, onViewCreated then calls initViews, and onActivityCreated calls loadData afterwards, so
 * views exist before data loads.
 */
package app.emoji.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
    private View rootView;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(getLayoutResId(), container, false);
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        initViews();
    }
    protected abstract int getLayoutResId();
    protected abstract void initViews();
    /**
     * rootView is set only in onCreateView, so findView works from initViews onwards.
     */
    protected final View findView(int viewId) {
        return rootView.findViewById(viewId);
    }
    @Override
    public final void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadData();
    }
    protected abstract void loadData();
}
