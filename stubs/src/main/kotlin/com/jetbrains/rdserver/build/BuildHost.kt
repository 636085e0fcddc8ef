// Stand-in for the host's BuildHost: sends a project's build events to clients; no client listens here.
package com.jetbrains.rdserver.build

class BuildHost
