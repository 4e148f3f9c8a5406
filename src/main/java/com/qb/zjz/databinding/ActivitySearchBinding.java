/*
 * Holds a ConstraintLayout root and seven child views set by the constructor: a search input text
 * view, a Group with emptyText beside it, two plain views, a result RecyclerView and a
 * SearchWidget. getRoot returns the root.
 */
package com.qb.zjz.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.qb.zjz.widget.SearchWidget;

public final class ActivitySearchBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView searchInput;
    /**
     * emptyGroup is a constraint Group, so toggling its visibility affects every view it
     * references in the layout.
     */
    @NonNull
    public final Group emptyGroup;
    @NonNull
    public final TextView emptyText;
    @NonNull
    public final View dividerView;
    @NonNull
    public final View bottomView;
    @NonNull
    public final RecyclerView resultList;
    @NonNull
    public final SearchWidget searchWidget;
    /**
     * dividerView and bottomView are adjacent plain View parameters, so swapping them compiles but
     * binds the wrong view.
     */
    public ActivitySearchBinding(@NonNull ConstraintLayout rootLayout,@NonNull TextView searchInput,@NonNull Group emptyGroup,@NonNull TextView emptyText,@NonNull View dividerView,@NonNull View bottomView
            ,@NonNull RecyclerView resultList,@NonNull SearchWidget searchWidget){
        this.rootLayout=rootLayout;
        this.searchInput=searchInput;
        this.emptyGroup=emptyGroup;
        this.emptyText=emptyText;
        this.dividerView=dividerView;
        this.bottomView=bottomView;
        this.resultList=resultList;
        this.searchWidget=searchWidget;
    }
    @Override
    @NonNull
    public final View getRoot(){
        return this.rootLayout;
    }
}
