package com.dravalin.xsgo.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.dravalin.xsgo.mvp.top.TopAdapter;
import com.firelandstudio.xcases.R;

/**
 * Binds one divider row whose text is set by TopAdapter.bindDivider. Bit 0x1 marks value and 0x2
 * full refresh; mask 0x3 reacts to either.
 */
public class TopCurrUserDividerBinding extends android.a.k  {

    private static final android.a.k.b_2 sIncludes = null;

    /**
     * Null: the layout has no id-only views, so the single slot holds the root text view.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private final android.widget.TextView text;

    private java.lang.Integer value;

    private long dirtyFlags = -1L;

    public TopCurrUserDividerBinding(android.a.d bindingComponent, View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = a(bindingComponent, root, 1, sIncludes, sViewsWithIds);

        this.text = ((android.widget.TextView) bindings[0]);
        this.text.setTag(null);
        a(root);
        markAllDirty();
    }

    public void markAllDirty() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        f();
    }

    @Override
    @SuppressWarnings("all")
    public boolean d() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    public void setValue(java.lang.Integer Value) {
        this.value = Value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        a(30);
        super.f();
    }

    @Override
    protected void c() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Integer value = this.value;
        // Stays 0 only when neither bit is set, and then the bind below is skipped too.
        int valueJavaLangObjectNull = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            valueJavaLangObjectNull = android.a.f.a(value);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TopAdapter.bindDivider(this.text, valueJavaLangObjectNull);
        }
    }

    public static TopCurrUserDividerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.a.e.a());
    }

    public static TopCurrUserDividerBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.a.d bindingComponent) {
        return (TopCurrUserDividerBinding) android.a.e.a(inflater, R.layout.fragment_top_curr_user_devider, root, attachToRoot, bindingComponent);
    }

    /**
     * Rejects any view not tagged with this layout's tag, an untagged view included.
     */
    public static TopCurrUserDividerBinding bind(android.view.View view, android.a.d bindingComponent) {
        if (!"layout/fragment_top_curr_user_devider_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new TopCurrUserDividerBinding(bindingComponent, view);
    }
}
