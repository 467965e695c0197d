/*
 * Plain holder for an id, a redId integer, a name and a description.
 */
package com.gardelia.tv.remotetv.browser.castbrowser.model

data class ItemRouter(var id:String,var redId:Int,var name:String,var description:String)
