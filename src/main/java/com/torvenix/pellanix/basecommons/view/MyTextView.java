/*
 * A text view whose scroll hooks are all disabled, so its content offset stays where it is. It
 * also nests a LinkMovementMethod subclass that is kept as one lazily created shared instance.
 */
package com.torvenix.pellanix.basecommons.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class MyTextView extends AppCompatTextView
{
    public MyTextView(Context context)
    {
        super(context);
    }
    
    public MyTextView(Context context, @Nullable AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public MyTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
    }
    
    /**
     * The empty body drops every request to move the content, so the view stays at its current
     * offset.
     */
    @Override
    public void scrollTo(int x, int y)
    {
    
    }
    
    @Override
    public void scrollBy(int x, int y)
    {
    
    }
    
    /**
     * Returning false tells callers that no over-scroll was clamped, and no scrolling is applied.
     */
    @Override
    public boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX, int scrollRangeY, int maxOverScrollX, int maxOverScrollY, boolean isTouchEvent)
    {
        return false;
    }

    /**
     * 单例。
     */
    public static class SingletonLinkMovementMethod extends LinkMovementMethod
    {
        public static SingletonLinkMovementMethod sharedInstance;
        
        public SingletonLinkMovementMethod() {
        }
        
        /**
         * The first call creates the instance through the int constructor, and later calls return
         * that same object; because the field is public, it can also be reassigned directly.
         */
        public static SingletonLinkMovementMethod getSharedInstance() {
             if(sharedInstance == null) {
                 sharedInstance = new SingletonLinkMovementMethod(0);
             }
            return sharedInstance;
        }
        
        public SingletonLinkMovementMethod(int ignored) {
        }
    }
}
