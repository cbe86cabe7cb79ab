// Part of the stand-in for the app's backend (stubs.server.StandInServer), not the real service: a
// refused request, answered as the envelope {code, msg} with a code other than "00000".
package stubs.server;

final class Refusal extends RuntimeException {

    final String code;

    Refusal(String code, String msg) {
        super(msg);
        this.code = code;
    }
}
