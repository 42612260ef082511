package com.example.itzmeanjan.nasa_apod

/**
 *
 * An interface which I'll use as parameter of asynchronous data storing task,
 * when it's completed, it'll call either success()/ failure() method, I've declared here
 *
 * **/
interface APODStoreDataCallBack{
    /**
     * Called once per task, on the main thread, after all rows were inserted.
     */
    fun success()
    /**
     * Called when any insert threw, for example on a duplicate date.
     */
    fun failure()
}
