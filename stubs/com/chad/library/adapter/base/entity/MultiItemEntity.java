// A small replacement for BaseRecyclerViewAdapterHelper 2.x (com.chad.library, served only as the changed 3.x): the row type of a multi-type list item.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
