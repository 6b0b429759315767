package g.a.a.a.notetaking.repository

/**
 * Where note-taking data comes from: the server and the store on the device.
 */
interface NoteTakingRepositoryContract {
    val remoteSource: NoteTakingRemoteSource
    val localSource: NoteTakingLocalSource
}
