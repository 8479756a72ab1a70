/*
 * Declares a single configure method that receives a DalbeNiaFragment.
 */
package dalbenia;

public interface DalbeNiaFragmentComponent {

    void configure(DalbeNiaFragment dalbeNiaFragment);
}
