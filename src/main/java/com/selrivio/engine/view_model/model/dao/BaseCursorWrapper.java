/*
 * Wraps an Android Cursor so a subclass can read the current row as an item of type T, while
 * moves, counts, observers and closing go straight to the cursor. The subclass resolves its column
 * indexes once, in the constructor, and getItem reads the row at the cursor's current position.
 */
package com.selrivio.engine.view_model.model.dao;

import android.database.ContentObserver;
import android.database.Cursor;
import android.database.DataSetObserver;

public abstract class BaseCursorWrapper<T> {
    int[] indexes = null;
    protected Cursor mCourser;

    public BaseCursorWrapper(Cursor courser){
        mCourser = courser;
        // fillIndexes runs inside this constructor, before any subclass field initializers, so it
        // may only rely on the cursor argument.
        indexes = fillIndexes(mCourser);
    }


    protected abstract int[] fillIndexes(Cursor courser);

    public abstract T getItem();

    /**
     * Moves the shared cursor, so the wrapper stays on that row after the call.
     */
    public T getItem(int position){
        moveToPosition(position);
        return getItem();
    }

    public boolean moveToPosition(int position){
        return mCourser.moveToPosition(position);
    }

    public boolean moveToNext(){
        return mCourser.moveToNext();
    }

    public boolean isFirst(){
        return mCourser.isFirst();
    }

    public boolean isLast(){
        return mCourser.isLast();
    }

    public boolean moveToFirst(){
        return mCourser.moveToFirst();
    }

    public boolean moveToLast(){
        return mCourser.moveToLast();
    }

    public int getCount(){
         return  mCourser.getCount();
    }

    public int getPosition(){
        return mCourser.getPosition();
    }

    public void registerContentObserver(ContentObserver observer){
        mCourser.registerContentObserver(observer);
    }

    public void unregisterContentObserver(ContentObserver observer){
        mCourser.unregisterContentObserver(observer);
    }

    public void registerDataSetObserver(DataSetObserver observer){
        mCourser.registerDataSetObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer){
        mCourser.unregisterDataSetObserver(observer);
    }

    public void close(){
        // The isClosed check lets close be called more than once.
        if(!mCourser.isClosed()){
            mCourser.close();
        }
    }

    public boolean isClosed(){
        return mCourser.isClosed();
    }
}
