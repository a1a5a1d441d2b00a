// Stand-in for walletapi.WithdrawParam of the Go wallet library (gomobile), which is not served. The generated
// walletapi classes only name this type in native members that no project code calls, so it has
// no members.
package walletapi;

public final class WithdrawParam {
}
