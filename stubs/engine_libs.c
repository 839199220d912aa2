/* Stand-in for the cocos2d-x game's native libraries: the build makes libcocosdenshion and
   libgame from this empty file, so that PandaBBQ's System.loadLibrary calls succeed. */
