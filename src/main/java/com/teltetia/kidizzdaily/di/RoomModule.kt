/*
 * Creates the one Room database for the application and hands out each of its DAOs for injection,
 * for example into RepositoryModule. Every DAO provider depends on provideDailyDb, so Hilt builds
 * the database first and all DAOs come from that single instance. Because the module is installed
 * in SingletonComponent, the database and its DAOs live as long as the application.
 */
package com.teltetia.kidizzdaily.di

import android.content.Context
import androidx.room.Room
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
import com.teltetia.kidizzdaily.room.database.DailyDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class) // Start this module on the lifecycle of the Application
object RoomModule {

    /**
     * The application context is used so that the database does not hold a reference to any
     * shorter-lived context.
     */
    @Provides
    @Singleton
    fun provideDailyDb(@ApplicationContext context: Context): DailyDatabase {
        return Room.databaseBuilder(
            context,
            DailyDatabase::class.java,
            DailyDatabase.DATABASE_NAME
        )
            .fallbackToDestructiveMigration()
            .build()
    }

    @Provides
    @Singleton
    fun providedailyDAO(dailyDatabase: DailyDatabase): DailyDao {
        return dailyDatabase.dailyDao()
    }

    @Provides
    @Singleton
    fun provideEmptyDAO(dailyDatabase: DailyDatabase): EmptyDao {
        return dailyDatabase.emptyDao()
    }

    @Provides
    @Singleton
    fun provideCheckInDAO(dailyDatabase: DailyDatabase): CheckInDao {
        return dailyDatabase.checkInDao()
    }

    @Provides
    @Singleton
    fun provideEmptyCheckInDAO(dailyDatabase: DailyDatabase): EmptyCheckInDao {
        return dailyDatabase.emptyCheckInDao()
    }

    @Provides
    @Singleton
    fun provideSendTranmissionDAO(dailyDatabase: DailyDatabase): SendTransmissionDao {
        return dailyDatabase.sendTransmissionDao()
    }

    @Provides
    @Singleton
    fun provideDeleteTranmissionDAO(dailyDatabase: DailyDatabase): DeleteTransmissionDao {
        return dailyDatabase.deleteTransmissionDao()
    }

    @Provides
    @Singleton
    fun provideSendInOutDAO(dailyDatabase: DailyDatabase): SendDailyInOutDao {
        return dailyDatabase.sendDailyInOutDao()
    }

    @Provides
    @Singleton
    fun providePublishDAO(dailyDatabase: DailyDatabase): PublishDao {
        return dailyDatabase.publishDao()
    }

    @Provides
    @Singleton
    fun provideUpdateDAO(dailyDatabase: DailyDatabase): UpdateTransmissionDao {
        return dailyDatabase.updateTransmissionDao()
    }

    @Provides
    @Singleton
    fun provideModulesDAO(dailyDatabase: DailyDatabase): ModulesDao {
        return dailyDatabase.modulesDao()
    }

    @Provides
    @Singleton
    fun provideUserDAO(dailyDatabase: DailyDatabase): UserDao {
        return dailyDatabase.userDao()
    }

}
