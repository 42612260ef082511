package com.example.itzmeanjan.nasa_apod

/**
 *
 * Passed as parameter of (APODGetDataByDateTask), which will be called, when data
 * retrieval task by date is completed ...
 *
 * **/
interface APODGetDataByDateCallBack{
    /**
     * Null means no row for that date or a failed query; the two cases are not told apart.
     */
    fun sendData(apodData: APODData?)
}
