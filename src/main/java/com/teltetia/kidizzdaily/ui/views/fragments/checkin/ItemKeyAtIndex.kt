/*
 * Turns a key selector over a list into a key lookup by list index.
 */
package com.teltetia.kidizzdaily.ui.views.fragments.checkin

class ItemKeyAtIndex( private val key: (Any?) -> Any,
                     private val items: List<Any?>
) : (Int) ->  Any  {
    override fun  invoke(index: Int): Any{
        return key(items[index])
    }

}
