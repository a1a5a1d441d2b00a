package com.bravarex.wallet.base

import com.bravarex.base.net.RetrofitClient
import com.bravarex.wallet.api.ApiEnv
import com.bravarex.wallet.net.api.BService
import com.bravarex.wallet.net.api.DepositService
import com.bravarex.wallet.net.api.GoService
import com.bravarex.wallet.repo.AppRepository
import com.bravarex.wallet.repo.DepositRepository
import com.bravarex.wallet.repo.GoRepository
import com.bravarex.wallet.request.api.Apis
import com.bravarex.wallet.request.api.DepositApis
import com.bravarex.wallet.vm.AppViewModel
import com.bravarex.wallet.vm.DepositViewModel
import com.bravarex.wallet.vm.GoViewModel
import com.bravarex.wallet.vm.InitWalletViewModel
import com.bravarex.wallet.vm.InviteViewModel
import com.bravarex.wallet.vm.UserViewModel
import org.koin.dsl.module
import retrofit2.Retrofit

/**
 * The app's objects for `by inject()`: the Retrofit services (one client from RetrofitClient) and
 * the repositories as singletons; view models new for each screen that injects one, so a screen
 * never sees an older screen's results.
 */
val appModule = module {
    single { RetrofitClient().createRetrofit(ApiEnv.getApiBaseUrl()) }
    single { get<Retrofit>().create(BService::class.java) }
    single { get<Retrofit>().create(GoService::class.java) }
    single { get<Retrofit>().create(DepositService::class.java) }
    single { get<Retrofit>().create(Apis::class.java) }
    single { get<Retrofit>().create(DepositApis::class.java) }

    single { AppRepository(get()) }
    single { GoRepository(get()) }
    single { DepositRepository(get(), get()) }

    factory { AppViewModel(get()) }
    factory { GoViewModel(get()) }
    factory { UserViewModel(get()) }
    factory { InviteViewModel(get()) }
    factory { DepositViewModel(get()) }
    factory { InitWalletViewModel() }
}
