// Stand-in for walletapi.GsendTx of the Go wallet library (gomobile), which is not served. GoUtils
// only passes it on to Walletapi.coinsTxGroup and no project code fills one, so it has no members.
package walletapi;

public final class GsendTx {
}
