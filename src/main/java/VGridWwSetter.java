/**
 * Integer callback that writes each received value to the owning VGridFinderGUI's ww field and
 * only then calls that GUI's split method.
 */
class VGridWwSetter extends main.VF1<Integer> {
    final main.VGridFinderGUI owner;

    VGridWwSetter(main.VGridFinderGUI owner) {
        this.owner = owner;
    }

    @Override
    void get(Integer ww) { try {
      owner.ww = ww;
      owner.split();
    } catch (Exception __e) { throw main.rethrow(__e); }}

    @Override
    public String toString() {
        return "ww = value;\r\n      split();";
    }
}
