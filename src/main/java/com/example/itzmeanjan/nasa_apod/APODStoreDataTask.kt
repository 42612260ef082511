package com.example.itzmeanjan.nasa_apod

import android.os.AsyncTask

/**
 *
 * Instead of doing computation on main thread, I'm spawning a background-thread for it, so that
 * app doesn't go unresponsive
 *
 * **/
class APODStoreDataTask(private val apodDao: APODDao,
                        private val apodStoreDataCallBack: APODStoreDataCallBack): AsyncTask<APODData, Void, Int>() {

    /**
     * Returns 1 on success and 0 on any exception; onPostExecute maps these codes to the callback.
     */
    override fun doInBackground(vararg params: APODData): Int {
        try {
            apodDao.insertAll(*params)
            return 1
        }catch (e: Exception){
            // errors are ignored, failure is reported
        }
        return 0
    }

    /**
     * A null result, e.g. after cancellation, also ends in failure().
     */
    override fun onPostExecute(result: Int?) {
        super.onPostExecute(result)
        // when storing of data asynchronously is completed
        // probably it'll be run on main-thread, of application
        // so one may update UI from here, if one wants to do so
        when(result){
            1 -> apodStoreDataCallBack.success()
            else -> apodStoreDataCallBack.failure()
        }
    }

}
