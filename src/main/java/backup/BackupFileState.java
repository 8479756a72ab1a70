/*
 * Three-valued state with no behavior: EXIST, NOT_EXIST or ERROR.
 */
package backup;

public enum BackupFileState {
    EXIST,
    NOT_EXIST,
    ERROR,
}
