/*
 * Creates the RunnerApi service on the shared client for the configured base URL.
 */
package app.network

object ApiProvider {
    fun getApiService(): RunnerApi {
        return RetrofitClient.getClient(ServerConfig.baseUrl).create(RunnerApi::class.java)
    }
}
