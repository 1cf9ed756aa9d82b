package com.dravalin.xsgo.mvp.login

import android.content.Intent
import com.dravalin.share.api.appinfo.AppVerRepo
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.zipWith
import java.util.concurrent.TimeUnit

class LoginPresenter(
        val caseManager: CaseManager,
        val source: CasesDataSource,
        val verRepository: AppVerRepo
): BasePresenter<LoginView>() {
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }

    override fun bindView(view: LoginView) {
        super.bindView(view)

        // checkVersion reads view, so it must follow super.bindView.
        checkVersion()

        view.playMusic()
        source.required(SourceTracked.Login, caseManager)
                .asyncNet()
                // pairs every error with a growing count of seconds before subscribing again
                .retryWhen {
                    // First error waits 1 s, the second 2 s, and so on; the range runs to
                    // Int.MAX_VALUE, so errors never end the stream.
                    it.zipWith(Flowable.range(1, Int.MAX_VALUE)) { _, i -> i }
                            .b { i -> Flowable.a(i.toLong(), TimeUnit.SECONDS) }
                }
                .subscribe(setter(LoginView::showItems), Consumer<Throwable> { })

    }

    private fun checkVersion() {
        view?.let { view ->
            val fail = Consumer(view::showError)
            verRepository.version
                    .asyncNet()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer { appVer ->
                        if (appVer.needUpdate() != null) {
                            // Only a non-null needUpdate() result opens the update dialog.
                            view.showUpdate(appVer)
                        }
                    }, fail)
        }
    }

    fun openSignUp() {
        openMainWith(PlayWithGoogle)
    }

    private fun openMainWith(mod: PlayModification) {
        // "TO_MAIN" must match the key in LoginNavigator.createScreenIntent; a null navigator does
        // nothing.
        navigator?.navigate("TO_MAIN", mod)
    }
}
