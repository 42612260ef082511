package com.example.itzmeanjan.nasa_apod

import android.os.AsyncTask

/**
 *
 * Fetches data by date on a background thread instead of the main thread.
 *
 * **/
class APODGetDataByDateTask(private val apodDao: APODDao,
                            private val apodGetDataByDateCallBack: APODGetDataByDateCallBack): AsyncTask<String, Void, APODData?>() {

    /**
     * Expects exactly one non-null date in params; a missing one throws and is reported as null.
     */
    override fun doInBackground(vararg params: String?): APODData? {
        try{
            return apodDao.getByDate(params[0]!!)
        }catch (e: Exception){
            // errors are ignored, null is returned
        }
        return null
    }

    /**
     * Runs on the main thread, so the callback may touch UI.
     */
    override fun onPostExecute(result: APODData?) {
        super.onPostExecute(result)
        // after data fetching from database is completed, calling callback method
        apodGetDataByDateCallBack.sendData(result)
    }

}
