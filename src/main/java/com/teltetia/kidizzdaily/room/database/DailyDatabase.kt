/*
 * Declares the Room database with eleven entity tables and one abstract DAO accessor for each of
 * them, all implemented by Room's generated subclass. Callers build it under DATABASE_NAME and
 * reach every table only through these accessors. Room checks the entity schema against version 7,
 * so changing any listed entity needs a version bump and a migration or destructive fallback. With
 * exportSchema false, no schema JSON is written at build time.
 */
package com.teltetia.kidizzdaily.room.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.teltetia.kidizzdaily.room.dao.CheckInDao
import com.teltetia.kidizzdaily.room.dao.DailyDao
import com.teltetia.kidizzdaily.room.dao.DeleteTransmissionDao
import com.teltetia.kidizzdaily.room.dao.EmptyCheckInDao
import com.teltetia.kidizzdaily.room.dao.EmptyDao
import com.teltetia.kidizzdaily.room.dao.ModulesDao
import com.teltetia.kidizzdaily.room.dao.PublishDao
import com.teltetia.kidizzdaily.room.dao.SendDailyInOutDao
import com.teltetia.kidizzdaily.room.dao.SendTransmissionDao
import com.teltetia.kidizzdaily.room.dao.UpdateTransmissionDao
import com.teltetia.kidizzdaily.room.dao.UserDao
import com.teltetia.kidizzdaily.room.entity.CheckInEntity
import com.teltetia.kidizzdaily.room.entity.CheckInEntityEmpty
import com.teltetia.kidizzdaily.room.entity.Converters
import com.teltetia.kidizzdaily.room.entity.DailyModelEmptyEntityJson
import com.teltetia.kidizzdaily.room.entity.DailyModelEntityJson
import com.teltetia.kidizzdaily.room.entity.DeleteTransmissionEntity
import com.teltetia.kidizzdaily.room.entity.ModulesAndFeaturesEntity
import com.teltetia.kidizzdaily.room.entity.PublishEntity
import com.teltetia.kidizzdaily.room.entity.SendDailyInOutEntity
import com.teltetia.kidizzdaily.room.entity.SendTransmissionEntity
import com.teltetia.kidizzdaily.room.entity.UpdateTransmissionEntity
import com.teltetia.kidizzdaily.room.entity.UserEntityJson

// The following abstract class defines the database for Daily with Entity components
@Database(
    entities = [
        DailyModelEntityJson::class, DailyModelEmptyEntityJson::class,
        ModulesAndFeaturesEntity::class, UserEntityJson::class,
        SendTransmissionEntity::class, DeleteTransmissionEntity::class, UpdateTransmissionEntity::class,
        PublishEntity::class,
        CheckInEntity::class, CheckInEntityEmpty::class,
        SendDailyInOutEntity::class
    ],
    version = 7,
    exportSchema = false
)
/**
 * Registering both converter classes here makes them apply database-wide, turning List<Daily> and
 * List<DailyInOut> into JSON text and back.
 */
@TypeConverters(Converters::class, CheckInDao.CheckInDaoConverters::class)
abstract class DailyDatabase : RoomDatabase() {
    /**
     * Room implements every accessor, and each DAO's queries may only name tables of the entities
     * listed above.
     */
    abstract fun dailyDao(): DailyDao
    abstract fun emptyDao(): EmptyDao
    abstract fun modulesDao(): ModulesDao
    abstract fun userDao(): UserDao
    abstract fun sendTransmissionDao(): SendTransmissionDao
    abstract fun deleteTransmissionDao(): DeleteTransmissionDao
    abstract fun updateTransmissionDao(): UpdateTransmissionDao
    abstract fun publishDao(): PublishDao
    abstract fun checkInDao(): CheckInDao
    abstract fun emptyCheckInDao(): EmptyCheckInDao
    abstract fun sendDailyInOutDao(): SendDailyInOutDao

    companion object {
        /**
         * If passed to Room's builder as the name, this becomes the database file on disk, so a
         * new value would make Room open a separate file.
         */
        val DATABASE_NAME = "Daily_db"
    }
}
