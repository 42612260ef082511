/*
 * Tests the Room-backed store under Robolectric, through the DAO on a worker thread and through
 * the two async tasks, whose callbacks are collected into lists. setUp opens the named database
 * and tearDown closes it. Each task is awaited with get, and then the main looper is drained so
 * the callbacks are recorded before asserting. Tests cover reopening, all-or-nothing batches,
 * lookup misses, newest-first order, deletion by date and clearing.
 */
package com.example.itzmeanjan.nasa_apod

import android.os.Looper
import androidx.room.Room
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class APODDataLayerTest {

    private lateinit var database: APODDatabase
    private lateinit var dao: APODDao

    /**
     * Every field comes from the date, so two calls with the same date and title compare equal;
     * passing a title makes a same-date entry differ.
     */
    private fun entry(date: String, title: String = "title $date") =
            APODData(date, "someone", "about $date", "hd/$date.jpg", "image", title, "sd/$date.jpg")

    /** The DAO refuses the main thread, as in the app; run a call on a plain thread and hand back its result. */
    private fun <T> offMain(call: () -> T): T {
        var result: Result<T>? = null
        // runCatching keeps a failure from ending the worker unseen; getOrThrow rethrows it on the
        // test thread, and join makes the assignment visible before it is read.
        val thread = Thread { result = runCatching(call) }
        thread.start()
        thread.join()
        return result!!.getOrThrow()
    }

    private fun store(vararg data: APODData): List<String> {
        val calls = mutableListOf<String>()
        APODStoreDataTask(dao, object : APODStoreDataCallBack {
            override fun success() { calls.add("success") }
            override fun failure() { calls.add("failure") }
        }).execute(*data).get()
        // get only waits for the background work; idling the main looper runs what the task queued
        // there, so calls already holds the callback when returned.
        shadowOf(Looper.getMainLooper()).idle()
        return calls
    }

    private fun fetch(date: String): List<APODData?> {
        val sent = mutableListOf<APODData?>()
        APODGetDataByDateTask(dao, object : APODGetDataByDateCallBack {
            override fun sendData(apodData: APODData?) { sent.add(apodData) }
        }).execute(date).get()
        shadowOf(Looper.getMainLooper()).idle()
        return sent
    }

    @Before
    fun setUp() {
        database = Room.databaseBuilder(RuntimeEnvironment.getApplication(), APODDatabase::class.java, "apod.db").build()
        dao = database.getAPODDao()
    }

    @After
    fun tearDown() = database.close()

    @Test
    fun reopeningTheDatabaseKeepsItsRows() {
        offMain { dao.insertAll(entry("2019-01-01")) }
        database.close()
        // setUp rebuilds from the same file name, so the row read back must come from storage.
        setUp()
        assertEquals(entry("2019-01-01"), offMain { dao.getByDate("2019-01-01") })
    }

    @Test
    fun storeTaskReportsSuccessAndABatchWithAStoredDateFailsWhole() {
        assertEquals(listOf("success"), store(entry("2019-01-01"), entry("2019-01-02")))
        // The batch mixes new 2019-01-03 with stored 2019-01-01; it fails whole, so 2019-01-03 is
        // absent below and 2019-01-01 keeps its first title.
        assertEquals(listOf("failure"), store(entry("2019-01-03"), entry("2019-01-01", "again")))
        assertEquals(listOf("2019-01-02", "2019-01-01"), offMain { dao.getAll() }.map { it.date })
        assertEquals("title 2019-01-01", offMain { dao.getByDate("2019-01-01") }?.title)
    }

    @Test
    fun fetchTaskSendsTheEntryOrNullForAnUnknownDate() {
        store(entry("2019-01-01"))
        assertEquals(listOf(entry("2019-01-01")), fetch("2019-01-01"))
        assertEquals(listOf<APODData?>(null), fetch("2019-12-31"))
    }

    @Test
    fun getAllListsNewestFirst() {
        store(entry("2019-01-02"), entry("2018-12-31"), entry("2019-01-10"))
        assertEquals(listOf("2019-01-10", "2019-01-02", "2018-12-31"), offMain { dao.getAll() }.map { it.date })
    }

    @Test
    fun deleteRemovesTheRowOfThatDateAlone() {
        store(entry("2019-01-01"), entry("2019-01-02"))
        // The passed entry differs in title from the stored one, so the row is matched by date
        // alone.
        offMain { dao.delete(entry("2019-01-01", "other fields")) }
        assertEquals(listOf(entry("2019-01-02")), offMain { dao.getAll() })
    }

    @Test
    fun clearAllTablesEmptiesTheTable() {
        store(entry("2019-01-01"), entry("2019-01-02"))
        offMain { database.clearAllTables() }
        assertEquals(emptyList<APODData>(), offMain { dao.getAll() })
    }
}
