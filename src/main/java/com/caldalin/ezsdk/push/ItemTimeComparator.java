/*
 * Singleton comparator that orders ApplicationItems by push timestamp, oldest first.
 */
package com.caldalin.ezsdk.push;

import java.util.Comparator;

class ItemTimeComparator implements Comparator
{

    private static ItemTimeComparator instance = null;

    public static ItemTimeComparator getInstance()
    {

        if ( null == instance )
            instance = new ItemTimeComparator();

        return instance;
    }

    private ItemTimeComparator()
    {}

    public int compareItems( EasyPush.ApplicationItem i1, EasyPush.ApplicationItem i2 )
    {

        /* sort by push timestamp */
        long diff = i1.getTimestampPush() - i2.getTimestampPush() ;

        // Only the sign of the long difference is returned, because casting it to int could flip
        // the sign. For example, timestamps 5 and 3 give 1.
        if ( diff > 0 )
            return 1;
        else if ( diff < 0 )
            return -1;
        else
            return 0;

    }

    public int compare( Object i1, Object i2 )
    {
        // Anything that is not an ApplicationItem makes the cast throw ClassCastException.
        return compareItems( (EasyPush.ApplicationItem) i1, (EasyPush.ApplicationItem) i2 );
    }
}
