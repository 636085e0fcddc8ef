package com.jetbrains.php.remote.docker.compose;

/**
 * How a Docker Compose interpreter starts PHP: in a new container of the service (run), in the
 * service's running container (exec), or with the service started by up.
 */
public enum PhpDockerComposeStartCommand {
  RUN, EXEC, UP
}
