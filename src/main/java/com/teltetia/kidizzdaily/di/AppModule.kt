/*
 * Hilt module in the singleton component that exposes the application object and the two Retrofit
 * service interfaces. Each provider is scoped @Singleton, so Hilt calls it at most once per
 * application.
 */
package com.teltetia.kidizzdaily.di

import android.content.Context
import com.teltetia.kidizzdaily.BaseApplication
import com.teltetia.kidizzdaily.network.DailyService
import com.teltetia.kidizzdaily.network.DailyServiceSerializeNull
import com.teltetia.kidizzdaily.network.RetrofitClient
import com.teltetia.kidizzdaily.network.RetrofitClientSerializeNull
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    @Singleton
    @Provides
    fun provideApplication(@ApplicationContext app: Context): BaseApplication {
        // Throws ClassCastException if the application class is not a BaseApplication.
        return app as BaseApplication
    }


    @Singleton
    @Provides
    fun service(): DailyService {
        return RetrofitClient.getService()
    }

    /**
     * A distinct type lets Hilt tell this service apart from DailyService when a repository, such
     * as CheckInRepository, needs both.
     */
    @Singleton
    @Provides
    fun serviceNullable(): DailyServiceSerializeNull {
        return RetrofitClientSerializeNull.getServiceSerializeNull()
    }

}
