package app.network

object ApiProvider {
    fun getApiService(): RunnerApi {
        return RetrofitClient.getClient("https://api.service.example/run/").b(RunnerApi::class.java)
    }
}
