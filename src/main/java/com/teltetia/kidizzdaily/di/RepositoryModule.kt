/*
 * Builds the repositories for the ViewModel component by pairing the singleton services and Room
 * DAOs with the user session. The providers are unscoped, so each injection point gets a new
 * repository instance. Every repository here except UserRepository reads Session.currentUser when
 * it is built. That property must therefore be set before a ViewModel that injects one of them is
 * created, or the lateinit access throws.
 */
package com.teltetia.kidizzdaily.di

import com.teltetia.kidizzdaily.domain.model.Session
import com.teltetia.kidizzdaily.network.DailyService
import com.teltetia.kidizzdaily.network.DailyServiceSerializeNull
import com.teltetia.kidizzdaily.network.repository.CheckInRepository
import com.teltetia.kidizzdaily.network.repository.DailyRepository
import com.teltetia.kidizzdaily.network.repository.ModuleRepository
import com.teltetia.kidizzdaily.network.repository.TransmissionSettingsRepository
import com.teltetia.kidizzdaily.network.repository.UserRepository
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
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent

@Module
@InstallIn(ViewModelComponent::class)
object RepositoryModule {

    @Provides
    fun getUserRepository(service: DailyService, userDao: UserDao): UserRepository {
        // No session is passed, so this repository can be built before Session.currentUser is set.
        return UserRepository(service, userDao)
    }

    @Provides
    fun getModuleRepository(service: DailyService, modulesDao: ModulesDao): ModuleRepository {
        // The session reference is captured at construction, so a later reassignment of
        // Session.currentUser does not reach an instance that already exists.
        return ModuleRepository(service, Session.currentUser, modulesDao)
    }

    @Provides
    fun getCheckInRepository(
        service: DailyService,
        serviceNullable: DailyServiceSerializeNull,
        checkInDao: CheckInDao,
        emptyCheckInDao: EmptyCheckInDao,
        sendDailyInOutDao: SendDailyInOutDao
    ): CheckInRepository {
        // Argument order must match the CheckInRepository constructor: DailyService first, then
        // DailyServiceSerializeNull, then the session and the three DAOs.
        return CheckInRepository(
            service,
            serviceNullable,
            Session.currentUser,
            checkInDao,
            emptyCheckInDao,
            sendDailyInOutDao
        )
    }

    @Provides
    fun getDailyRepository(
        service: DailyService,
        dailyDao: DailyDao,
        emptyDao: EmptyDao,
        sendTransmissionDao: SendTransmissionDao,
        deleteTransmissionDao: DeleteTransmissionDao,
        updateTransmissionDao: UpdateTransmissionDao,
        publishDao: PublishDao,
    ): DailyRepository {
        // The six DAOs come from RoomModule as singletons, so every DailyRepository instance
        // shares the same DAO objects.
        return DailyRepository(
            service,
            Session.currentUser,
            dailyDao,
            emptyDao,
            sendTransmissionDao,
            deleteTransmissionDao,
            updateTransmissionDao,
            publishDao
        )
    }

    @Provides
    fun getTransmissionRepository(service: DailyService): TransmissionSettingsRepository {
        // Only the service and the session are passed; no DAO is involved here.
        return TransmissionSettingsRepository(service, Session.currentUser)
    }
}
