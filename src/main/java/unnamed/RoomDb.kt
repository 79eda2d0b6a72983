package unnamed

/** Room's database under the name the Kotlin callers use. */
typealias RoomDb = SqlDatabase
