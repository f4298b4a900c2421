/*
 * Builds the app database through RoomModule before each test and closes it afterwards. The test
 * writes one row through each of the five DAOs that RoomModule provides and reads it back by the
 * key the repositories would use. Daily-log and check-in rows are keyed by the day string followed
 * directly by the section id. The default (empty) rows are keyed by the section id alone, and the
 * modules table is read without any key.
 */
package com.teltetia.kidizzdaily.room

import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.teltetia.kidizzdaily.di.RoomModule
import com.teltetia.kidizzdaily.room.database.DailyDatabase
import com.teltetia.kidizzdaily.room.entity.CheckInEntity
import com.teltetia.kidizzdaily.room.entity.CheckInEntityEmpty
import com.teltetia.kidizzdaily.room.entity.DailyModelEmptyEntityJson
import com.teltetia.kidizzdaily.room.entity.DailyModelEntityJson
import com.teltetia.kidizzdaily.room.entity.ModulesAndFeaturesEntity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class DailyDatabaseTest {
    private lateinit var db: DailyDatabase

    @Before
    fun open() {
        db = RoomModule.provideDailyDb(ApplicationProvider.getApplicationContext())
    }

    @After
    fun close() = db.close()

    @Test
    fun offlineCachesAreFoundByTheDayAndSectionKeysTheRepositoriesUseAndModulesKeepTheLatestLoad() = runBlocking {
        val sectionId = 10
        // The key is the day with the section id appended and no separator, so section 10 gives
        // the day string ending in 10. The reads build the same key by concatenation, showing that
        // both forms match.
        RoomModule.providedailyDAO(db).insert(DailyModelEntityJson("2026-12-16$sectionId", "2026-12-16", sectionId, "[1]"))
        assertEquals("[1]", RoomModule.providedailyDAO(db).get("2026-12-16" + sectionId).dailyLogItem)
        RoomModule.provideCheckInDAO(db).insert(CheckInEntity("2026-12-16$sectionId", "2026-12-16", sectionId, "[2]"))
        assertEquals("[2]", RoomModule.provideCheckInDAO(db).get("2026-12-16" + sectionId.toString()).checkInItem)
        RoomModule.provideEmptyDAO(db).insertEmpty(DailyModelEmptyEntityJson(sectionId, "[3]"))
        assertEquals("[3]", RoomModule.provideEmptyDAO(db).getDefault(sectionId).dailyLogItem)
        RoomModule.provideEmptyCheckInDAO(db).insertEmpty(CheckInEntityEmpty(sectionId, "[4]"))
        assertEquals("[4]", RoomModule.provideEmptyCheckInDAO(db).getDefault(sectionId).checkInItem)
        // Modules are saved with id 0 on each load: the cache gives back the latest ones.
        RoomModule.provideModulesDAO(db).insert(ModulesAndFeaturesEntity(0, "old"))
        RoomModule.provideModulesDAO(db).insert(ModulesAndFeaturesEntity(0, "new"))
        assertEquals("new", RoomModule.provideModulesDAO(db).get().modulesAndFeatures)
    }
}
